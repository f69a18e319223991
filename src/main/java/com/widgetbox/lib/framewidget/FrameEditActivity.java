/*
 * A screen for editing a frame widget. It takes the save path from the intent and gives it to the
 * FrameView. It then puts every AddImageView in the frame into edit mode showing the image at that
 * path, and attaches an ActionClickListener with code 3 to the save button.
 */
package com.widgetbox.lib.framewidget;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.model.creative.launcher.R;
import com.widgetbox.lib.framewidget.databinding.ActivityFrameEditBinding;

import app.ui.ActionClickListener;

import frame.FrameView;

import java.util.ArrayList;

public class FrameEditActivity extends AppCompatActivity {
    public static final String EXTRA_SAVE_PATH = "extra_save_path";

    public ActivityFrameEditBinding binding;
    public FrameView frameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout and returns its binding, so findViewById works
        // straight after this call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_frame_edit);
        frameView = findViewById(R.id.frame_view);
        frameView.savePath = getIntent().getStringExtra(EXTRA_SAVE_PATH);
        // The frame opens with every photo slot in edit mode, showing the photo it is saved over
        ArrayList<AddImageView> imageViews = new ArrayList<>();
        FrameView.collectImageViews(imageViews, frameView);
        for (AddImageView imageView : imageViews) {
            imageView.editMode = true;
            // The file is decoded once for each slot. If the file is missing or can't be decoded,
            // the result is null and the slot is left without an image.
            imageView.setImageBitmap(BitmapFactory.decodeFile(frameView.savePath));
        }
        findViewById(R.id.frame_save).setOnClickListener(new ActionClickListener(this, 3));
    }
}
