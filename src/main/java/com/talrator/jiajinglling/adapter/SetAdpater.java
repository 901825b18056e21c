/*
 * Shows a list of SetData entries, each as an icon from a resource id plus a name label, in
 * item_set_layout.
 */
package com.talrator.jiajinglling.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.SetData;

import java.util.List;

public class SetAdpater extends BaseQuickAdapter<SetData, BaseViewHolder> {
    public SetAdpater(@Nullable List<SetData> data) {
        super(R.layout.item_set_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetData item) {
        // getIconId is used directly as an image resource id, so it must refer to an existing
        // drawable or mipmap.
        helper.setImageResource(R.id.img_icon, item.getIconId());
        helper.setText(R.id.tv_name, item.getName());
    }
}
