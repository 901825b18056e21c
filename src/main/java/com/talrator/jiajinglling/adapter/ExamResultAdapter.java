/*
 * Draws the same numbered answer-sheet cells as AnswerResultAdapter, but from a plain list of
 * result strings instead of question objects.
 */
package com.talrator.jiajinglling.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.jiajinglling.R;

import java.util.List;

public class ExamResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ExamResultAdapter(@Nullable List<String> data) {
        super(R.layout.item_answer_result_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The number is the holder's 1-based layout position, so position 0 shows "1".
        helper.setText(R.id.tv_result, (helper.getLayoutPosition() + 1) + "");

        // An empty string gives the normal background. A null item would throw here because
        // isEmpty is called on it directly. Any string other than "正确" gets the error background.
        if (item.isEmpty()) {
            helper.setTextColor(R.id.tv_result, Color.BLACK);
            helper.setBackgroundResource(R.id.tv_result, R.drawable.tv_answer_result_normal_bg);
        } else if (item.equals("正确")) {
            helper.setTextColor(R.id.tv_result, Color.WHITE);
            helper.setBackgroundResource(R.id.tv_result, R.drawable.tv_answer_result_right_bg);
        } else {
            helper.setTextColor(R.id.tv_result, Color.WHITE);
            helper.setBackgroundResource(R.id.tv_result, R.drawable.tv_answer_result_error_bg);
        }
    }
}
