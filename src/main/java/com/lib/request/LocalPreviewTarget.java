/*
 * A Glide target that puts each drawable of a request into one view. It shows the placeholder
 * while loading or after clearing, the resource once ready, and the error drawable on failure. It
 * sets that drawable as the image of an ImageView, or as the background of any other view. Each
 * callback passes its drawable through show.
 */
package com.lib.request;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

// shows a loaded preview as the image of an ImageView, or as the background of any other view
public final class LocalPreviewTarget extends CustomViewTarget<View, Drawable> {
    public LocalPreviewTarget(View view) {
        super(view);
    }

    private void show(Drawable drawable) {
        // A null drawable, such as a missing placeholder, clears the image or background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        show(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        show(errorDrawable);
    }

    @Override
    protected void onResourceLoading(Drawable placeholder) {
        show(placeholder);
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        show(placeholder);
    }
}
