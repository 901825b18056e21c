/*
 * Inflates an item_mine row for each Integer item. convert writes nothing into the row views, so
 * each row shows the layout as it was inflated.
 */
package com.talrator.jiajinglling.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.jiajinglling.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public MineAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

    }
}
