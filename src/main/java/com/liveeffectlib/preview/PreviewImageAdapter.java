package com.liveeffectlib.preview;

import java.util.ArrayList;

/**
 * Shows the images of a wallpaper being previewed.
 */
public class PreviewImageAdapter {
    public ArrayList images;

    public void setImages(ArrayList images) {
        this.images = images;
        // gap: show the images
    }
}
