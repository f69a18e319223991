/*
 * Picks the picture effect's pattern and the image for each of its slots. Pattern taps go to a
 * Dispatcher and slot taps to a MultiListener, each with the position as a string. The photo
 * picker's result is stored under selectedIndex, then refreshList and updatePreview rebuild the
 * slot list and the preview row from patternId and images. Nothing here removes stored images when
 * patternId drops, so higher slots keep their images.
 */
package com.liveeffectlib;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import app.effects.MultiListener;
import app.util.Dispatcher;

/**
 * Picks the pattern of the picture effect and the image of each of its slots (pattern n has n + 1).
 */
public class PictureEffectSettingActivity extends AppCompatActivity {
    /** The picture slot the picked image goes into. */
    public int selectedIndex;
    /**
     * The index of the checked pattern row, which also sets the slot count: 0 means one slot.
     */
    public int patternId;
    /**
     * Image Uris by slot index. Empty slots have no entry.
     */
    public final SparseArray<Uri> images = new SparseArray<>();
    public ArrayAdapter<String> imageAdapter;
    public LinearLayout previewLayout;
    public final Dispatcher patternListener = new Dispatcher(this, 0);
    public final MultiListener imageListener = new MultiListener(this);
    /**
     * Registered in a field initializer, because a launcher must be registered before the activity
     * reaches STARTED.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                // The Uri is null when the picker is closed without a choice, and the slots stay
                // unchanged.
                if (uri != null) {
                    // selectedIndex must already hold the slot before the picker is launched.
                    images.put(selectedIndex, uri);
                    refreshList();
                    updatePreview();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_effect_setting);
        previewLayout = findViewById(R.id.picture_preview);
        ListView patternList = findViewById(R.id.pattern_list);
        patternList.setAdapter(ArrayAdapter.createFromResource(this, R.array.picture_effect_patterns, android.R.layout.simple_list_item_single_choice));
        // Marks the starting pattern before any tap.
        patternList.setItemChecked(patternId, true);
        patternList.setOnItemClickListener((parent, view, position, id) -> patternListener.onIntSelected(String.valueOf(position)));
        imageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView imageList = findViewById(R.id.image_list);
        imageList.setAdapter(imageAdapter);
        imageList.setOnItemClickListener((parent, view, position, id) -> imageListener.pickImage(String.valueOf(position)));
        refreshList();
        updatePreview();
    }

    public void refreshList() {
        imageAdapter.clear();
        // The bound is inclusive, so patternId 2 gives three rows, labelled 1, 2 and 3.
        for (int i = 0; i <= patternId; i++) {
            Uri image = images.get(i);
            imageAdapter.add(image == null ? getString(R.string.picture_effect_slot_empty, i + 1)
                    : getString(R.string.picture_effect_slot, i + 1) + ": " + image);
        }
    }

    public void updatePreview() {
        // Rebuilt from scratch on each call rather than updated in place.
        previewLayout.removeAllViews();
        for (int i = 0; i <= patternId; i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty slot keeps a blank ImageView so it still takes its share of the row.
            if (images.get(i) != null) {
                image.setImageURI(images.get(i));
            }
            // Width 0 with weight 1 gives equal shares, e.g. three slots in a 900 px row get 300
            // px each.
            previewLayout.addView(image, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
