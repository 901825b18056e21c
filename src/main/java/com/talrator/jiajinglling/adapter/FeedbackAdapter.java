/*
 * Shows picked LocalMedia images as rounded thumbnails, each with a close button that removes that
 * image from the adapter's list.
 */
package com.talrator.jiajinglling.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrator.jiajinglling.R;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public FeedbackAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_feedback_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView imgSet = helper.getView(R.id.img_set);
        ImageView imgClose = helper.getView(R.id.img_close);
        // The image loads from the media's real path, with a corner radius of 10 passed to
        // ImageLoaderManager.
        ImageLoaderManager.loadRoundImage(getContext(), item.getRealPath(), imgSet, 10);
        // Each bind sets a new listener that captures that row's item, so a recycled row removes
        // the item it now shows. remove(item) drops the item from the data and updates the list.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(item);
            }
        });
    }
}
