/*
 * Shows each SingData as an image loaded from its picture address, with its picture name as a
 * caption. The binding matches SignAdapter except that it uses item_gesture_layout.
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

public class GestureAdapter extends BaseQuickAdapter<SingData, BaseViewHolder> {
    public GestureAdapter(@Nullable List<SingData> data) {
        super(R.layout.item_gesture_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingData item) {
        ImageView imgSign = helper.getView(R.id.img_sign);
        helper.setText(R.id.tv_sign_name, item.getPictureName());
        // Image loading goes through ImageLoaderManager with the adapter's context.
        ImageLoaderManager.loadImage(getContext(), item.getPictureAddr(), imgSign);
    }
}
