package com.model.creative.launcher.guide;

import androidx.appcompat.app.AppCompatActivity;

public class QuickSettingActivity extends AppCompatActivity {
    public static int sState;
    // gap: the quick setting screen
}
