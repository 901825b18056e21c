/*
 * Shows each SingData with its picture name as a caption and its image loaded from its picture
 * address, in item_sign_layout. The binding matches GestureAdapter except for the layout.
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

public class SignAdapter extends BaseQuickAdapter<SingData, BaseViewHolder> {
    public SignAdapter(@Nullable List<SingData> data) {
        super(R.layout.item_sign_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingData item) {
        ImageView imgSign = helper.getView(R.id.img_sign);
        helper.setText(R.id.tv_sign_name, item.getPictureName());
        // Image loading goes through ImageLoaderManager with the adapter's context.
        ImageLoaderManager.loadImage(getContext(), item.getPictureAddr(), imgSign);
    }
}
