/*
 * Feeds a horizontal strip of images, each decoded from a file path in images when its row is
 * bound. Until setImages is called the list is null and the strip is empty.
 */
package com.liveeffectlib.preview;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PreviewImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is a raw list; each element is cast to String and used as a file path.
     */
    public ArrayList images;

    public void setImages(ArrayList images) {
        this.images = images;
        // Rebinds every row, since the whole list is swapped.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Each image is half as wide as the strip is tall, using the parent's height at creation
        // time. For example, a 400 px high strip gives 200 px wide images.
        image.setLayoutParams(new ViewGroup.LayoutParams(parent.getHeight() / 2, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile((String) images.get(position)));
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }
}
