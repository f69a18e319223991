package com.model.creative.widget.clock;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks the clock widget's theme. requestType 101 edits the clock of widgetId, -1 when none.
 */
public class ClockSettingActivity extends AppCompatActivity {
    public boolean colorAdaptWallpaper;
    public int requestType;
    public int widgetId = -1;
    public String themeKey;
    public boolean themeSaved;
    public boolean isDropWidget;
}
