/*
 * Serves a fixed array of guide images to a ViewPager2, so the page count always equals
 * IMAGES.length. onBindViewHolder casts the root of guide_item to ImageView, so that layout's root
 * must be an ImageView.
 */
package com.selviro.shiweiheadset.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.shiweiheadset.R;

/**
 * 配对引导图适配器 (ViewPager2): one guide_item page per guide image.
 */
public final class ImageBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The array order is the page order; adding an image adds a page.
     */
    private static final int[] IMAGES = {R.mipmap.ic_headset_r1292a, R.mipmap.ic_headset_1290a};

    private final Context mContext;

    public ImageBannerAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.guide_item, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(IMAGES[position]);
    }

    @Override
    public int getItemCount() {
        return IMAGES.length;
    }
}
