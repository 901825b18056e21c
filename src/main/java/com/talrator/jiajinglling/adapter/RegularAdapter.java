/*
 * Shows a list of images from VideoItemData. The item's type decides whether each image is a
 * bundled resource or a remote URL.
 */
package com.talrator.jiajinglling.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.VideoItemData;

import java.util.List;

public class RegularAdapter extends BaseQuickAdapter<VideoItemData, BaseViewHolder> {
    public RegularAdapter(@Nullable List<VideoItemData> data) {
        super(R.layout.item_regular, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemData item) {
        ImageView imageView = helper.getView(R.id.iv_regular);
        // Type 0 sets getRes directly as an image resource id. Any other type, whether 1 or 2 or
        // something else, loads getUrl through ImageLoaderManager.loadImage1.
        if (item.getType() == 0) {
            imageView.setImageResource(item.getRes());
        } else {
            ImageLoaderManager.loadImage1(getContext(), item.getUrl(), imageView);
        }
    }
}
