package com.welrovan.select.activities;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lets the user tick apps; the header shows title with the count of ticked apps.
 */
public class SelectAppsActivity extends AppCompatActivity {
    public static ArrayList appItems;
    public String title;
    public TextView titleView;
}
