package com.model.creative.widget.rahmen;

import android.app.Activity;
import android.os.Bundle;

/**
 * Crops the picked photo (the intent's data) for the photo-frame widget named by "widget_id".
 */
public class CropPhotoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gap: the crop screen
    }
}
