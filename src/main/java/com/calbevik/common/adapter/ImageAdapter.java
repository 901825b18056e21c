/*
 * Banner adapter whose items are drawable resource ids; each bound page simply sets that id as the
 * image of the holder's ImageView.
 */
package com.calbevik.common.adapter;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class ImageAdapter extends BannerImageAdapter<Integer> {

    public ImageAdapter(List<Integer> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
        holder.imageView.setImageResource(data);
    }
}
