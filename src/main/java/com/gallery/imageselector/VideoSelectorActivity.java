package com.gallery.imageselector;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class VideoSelectorActivity extends AppCompatActivity {
    /** The videos found on the device, shown for picking. */
    public ArrayList videos;
}
