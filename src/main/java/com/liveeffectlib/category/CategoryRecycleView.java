package com.liveeffectlib.category;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CategoryRecycleView extends RecyclerView {

    public CategoryRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
