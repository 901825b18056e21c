/*
 * List adapter that fills one item_vip_layout row per VipData with the product name, the price
 * after a ¥ prefix, and a background picked from the item's check flag.
 */
package com.calbevik.common.adapter;

import androidx.annotation.NonNull;

import com.calbevik.common.R;
import com.calbevik.common.model.vip.VipData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipData, BaseViewHolder> {

    public VipAdapter(List<VipData> data) {
        super(R.layout.item_vip_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipData item) {
        holder.setText(R.id.tv_vip_name, item.getProductName());
        holder.setText(R.id.tv_price, "¥" + item.getProductPrice());
        // Only this line reflects selection, so after flipping a check flag the list must be
        // notified for the row to be re-bound and redrawn.
        holder.setBackgroundResource(R.id.ll_item_bg, item.isCheck() ? R.drawable.item_vip_check_bg : R.drawable.item_vip_normal_bg);
    }
}
