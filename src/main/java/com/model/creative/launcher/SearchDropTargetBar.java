/*
 * A frame that opens SearchActivity from the context it was built with when tapped. hideSearchBar
 * uses INVISIBLE, so the bar keeps its space in the layout.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.example.search.SearchActivity;

public class SearchDropTargetBar extends FrameLayout {

    public SearchDropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> context.startActivity(new Intent(context, SearchActivity.class)));
    }

    public void hideSearchBar() {
        setVisibility(INVISIBLE);
    }

    public void showSearchBar() {
        setVisibility(VISIBLE);
    }
}
