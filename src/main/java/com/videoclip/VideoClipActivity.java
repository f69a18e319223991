package com.videoclip;

import androidx.appcompat.app.AppCompatActivity;

public class VideoClipActivity extends AppCompatActivity {
    // gap: the video clip screen
}
