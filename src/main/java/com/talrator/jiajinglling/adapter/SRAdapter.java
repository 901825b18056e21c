/*
 * Shows each SingData as an image only, loaded from its picture address into item_sr_layout.
 * Unlike SignAdapter and GestureAdapter, it sets no name text.
 */
package com.talrator.jiajinglling.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.SingData;

import java.util.List;

public class SRAdapter extends BaseQuickAdapter<SingData, BaseViewHolder> {
    public SRAdapter(@Nullable List<SingData> data) {
        super(R.layout.item_sr_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingData item) {
        ImageView imgSign = helper.getView(R.id.img_sign);
        // Loading runs through ImageLoaderManager with the adapter's context.
        ImageLoaderManager.loadImage(getContext(), item.getPictureAddr(), imgSign);
    }
}
