/*
 * Renders the options for the real exam with the option letter and text. Every branch of convert
 * applies the same black letter and #787878 text, so a row looks the same whether the option is
 * unselected, selected, right or wrong.
 */
package com.talrator.jiajinglling.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.Option;

import java.util.List;

public class RealExamOptionAdapter extends BaseQuickAdapter<Option, BaseViewHolder> {
    public RealExamOptionAdapter(@Nullable List<Option> data) {
        super(R.layout.item_option_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Option item) {
        // No background is set anywhere in this adapter, so tv_option keeps whatever
        // item_option_layout defines.
        helper.setText(R.id.tv_option, item.getOption());
        helper.setText(R.id.tv_option_text, item.getOptionMessage());
        // The branches follow OptionAdapter. A null isSelect, or a null isResult on a selected
        // option, throws NullPointerException before any colour is applied.
        if (item.getIsSelect().isEmpty()) {
            if (item.getIsSelect().isEmpty()) {
                helper.setTextColor(R.id.tv_option, Color.BLACK);
                helper.setTextColor(R.id.tv_option_text, Color.parseColor("#787878"));
            } else {
                helper.setTextColor(R.id.tv_option, Color.BLACK);
                helper.setTextColor(R.id.tv_option_text, Color.parseColor("#787878"));
            }
        } else if (item.getIsResult().equals("正确")) {
            helper.setTextColor(R.id.tv_option, Color.BLACK);
            helper.setTextColor(R.id.tv_option_text, Color.parseColor("#787878"));
        } else if (item.getIsResult().equals("错误")) {
            helper.setTextColor(R.id.tv_option, Color.BLACK);
            helper.setTextColor(R.id.tv_option_text, Color.parseColor("#787878"));
        } else {
            helper.setTextColor(R.id.tv_option, Color.BLACK);
            helper.setTextColor(R.id.tv_option_text, Color.parseColor("#787878"));
        }
    }
}
