package com.liveeffectlib;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

public class PictureEffectSettingActivity extends AppCompatActivity {
    /** The picture slot the picked image goes into. */
    public int selectedIndex;
    /** The pattern the pictures are laid out in. */
    public int patternId;
    public final ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                // gap
            });

    public void refreshList() {
        // gap: show the slots of the chosen pattern
    }

    public void updatePreview() {
        // gap: draw the preview with the chosen pattern
    }
}
