/*
 * Renders the answer options for a question: each Option shows its letter and text, styled by two
 * string fields, isSelect and isResult. An option with an empty isSelect stays black on the normal
 * background. Once selected, isResult chooses between the right-mark image, the error-mark image
 * and a plain selected highlight.
 */
package com.talrator.jiajinglling.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.Option;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<Option, BaseViewHolder> {
    public OptionAdapter(@Nullable List<Option> data) {
        super(R.layout.item_option_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Option item) {
        // The letter is set again on every bind. This restores it on a recycled row whose letter a
        // right or error branch cleared earlier.
        helper.setText(R.id.tv_option, item.getOption());
        helper.setText(R.id.tv_option_text, item.getOptionMessage());
        // An empty isSelect means the option was not chosen. A null isSelect, or a null isResult
        // on a chosen option, throws NullPointerException.
        if (item.getIsSelect().isEmpty()) {
            if (item.getIsSelect().isEmpty()) {
                helper.setTextColor(R.id.tv_option, Color.BLACK);
                helper.setTextColor(R.id.tv_option_text, Color.BLACK);
                helper.setBackgroundResource(R.id.tv_option, R.drawable.tv_answer_result_normal_bg);
            } else {
                helper.setTextColor(R.id.tv_option, Color.WHITE);
                helper.setTextColor(R.id.tv_option_text, 0xFF28A9ED);
                helper.setBackgroundResource(R.id.tv_option, R.drawable.tv_answer_result_right_bg);
            }
        } else if (item.getIsResult().equals("正确")) {
            helper.setTextColor(R.id.tv_option, Color.WHITE);
            // For "正确" the letter is cleared, so only the right-mark image shows in tv_option.
            helper.setText(R.id.tv_option, "");
            helper.setTextColor(R.id.tv_option_text, 0xFF28A9ED);
            helper.setBackgroundResource(R.id.tv_option, R.mipmap.icon_answer_right_bg);
        } else if (item.getIsResult().equals("错误")) {
            // For "错误" the letter is cleared the same way, and the error-mark image is shown with
            // the 0xFFF25E5E text colour.
            helper.setText(R.id.tv_option, "");
            helper.setTextColor(R.id.tv_option, Color.WHITE);
            helper.setTextColor(R.id.tv_option_text, 0xFFF25E5E);
            helper.setBackgroundResource(R.id.tv_option, R.mipmap.icon_answer_error_bg);
        } else {
            // Reached when an option is chosen and isResult is anything else, for example empty.
            // The letter stays and gets the selected background.
            helper.setTextColor(R.id.tv_option, Color.WHITE);
            helper.setTextColor(R.id.tv_option_text, 0xFF28A9ED);
            helper.setBackgroundResource(R.id.tv_option, R.drawable.tv_answer_result_right_bg);
        }
    }
}
