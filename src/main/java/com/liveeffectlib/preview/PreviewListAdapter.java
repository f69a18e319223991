package com.liveeffectlib.preview;

import java.util.ArrayList;

/**
 * Shows the items of a wallpaper being previewed.
 */
public class PreviewListAdapter {
    public ArrayList items;

    public void setItems(ArrayList items) {
        this.items = items;
        // gap: show the items
    }
}
