/*
 * Reads the request type, widget id and drop flag from the intent, then builds a screen with a
 * wallpaper-colour checkbox, one radio button per clock theme key and a save button. The checkbox
 * and radio group change only colorAdaptWallpaper and themeKey in memory; the save click goes to
 * an ActionClickListener with code 6.
 */
package com.model.creative.widget.clock;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.model.creative.launcher.R;

import app.ui.ActionClickListener;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestType = getIntent().getIntExtra("extra_request_type", 0);
        widgetId = getIntent().getIntExtra("extra_widget_id", -1);
        isDropWidget = getIntent().getBooleanExtra("extra_is_drop_widget", false);
        // Starts from the stored preference, false by default, so the checkbox shows the saved
        // choice.
        colorAdaptWallpaper = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("clock_color_adapter_wallpaper", false);
        final String[] keys = getResources().getStringArray(R.array.clock_theme_keys);
        // The first key is the default, matching check(1) below; the key array must not be empty.
        themeKey = keys[0];
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        CheckBox adapt = new CheckBox(this);
        adapt.setText(R.string.clock_color_adapt_wallpaper);
        adapt.setChecked(colorAdaptWallpaper);
        adapt.setOnCheckedChangeListener((button, checked) -> colorAdaptWallpaper = checked);
        content.addView(adapt);
        RadioGroup themes = new RadioGroup(this);
        for (int i = 0; i < keys.length; i++) {
            RadioButton theme = new RadioButton(this);
            // Ids are index plus 1, so the listener maps id 3 back to keys[2].
            theme.setId(i + 1);
            theme.setText(keys[i]);
            themes.addView(theme);
        }
        // Selects the first button, id 1, which agrees with themeKey = keys[0]. It runs before the
        // listener is set, so no callback fires.
        themes.check(1);
        themes.setOnCheckedChangeListener((group, id) -> themeKey = keys[id - 1]);
        content.addView(themes);
        Button save = new Button(this);
        save.setText(R.string.clock_save);
        save.setOnClickListener(new ActionClickListener(this, 6));
        content.addView(save);
        setContentView(content);
    }
}
