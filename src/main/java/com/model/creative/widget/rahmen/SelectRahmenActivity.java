package com.model.creative.widget.rahmen;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks the frame a photo widget shows its photo in.
 */
public class SelectRahmenActivity extends AppCompatActivity {
    /** Set once a frame has been picked. */
    public boolean selected;
    // gap: the frame list
}
