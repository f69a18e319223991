package com.widgetbox.lib.framewidget;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.model.creative.launcher.R;
import com.widgetbox.lib.framewidget.databinding.ActivityFrameEditBinding;

import frame.FrameView;

/**
 * Edits a photo frame widget's frame.
 */
public class FrameEditActivity extends AppCompatActivity {
    public ActivityFrameEditBinding binding;
    public FrameView frameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_frame_edit);
        frameView = findViewById(R.id.frame_view);
        // gap
    }
}
