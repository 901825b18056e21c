/*
 * Renders each QuestionData as a numbered cell in an answer-sheet grid and styles the cell by the
 * question's result text. BaseQuickAdapter inflates item_answer_result_layout for each row and
 * calls convert to fill it. The list passed to the constructor is the data the adapter shows.
 */
package com.talrator.jiajinglling.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.QuestionData;

import java.util.List;

public class AnswerResultAdapter extends BaseQuickAdapter<QuestionData, BaseViewHolder> {
    public AnswerResultAdapter(@Nullable List<QuestionData> data) {
        super(R.layout.item_answer_result_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionData item) {
        // Numbers are 1-based and come from the item's position in the data list, so the third
        // question shows "3".
        helper.setText(R.id.tv_result, (getItemPosition(item) + 1) + "");
        // A null or empty result means unanswered, which gives black text on the normal
        // background. Any result other than "正确" falls through to the error background.
        if (item.getResult() == null || item.getResult().isEmpty()) {
            helper.setTextColor(R.id.tv_result, Color.BLACK);
            helper.setBackgroundResource(R.id.tv_result, R.drawable.tv_answer_result_normal_bg);
        } else if (item.getResult().equals("正确")) {
            helper.setTextColor(R.id.tv_result, Color.WHITE);
            helper.setBackgroundResource(R.id.tv_result, R.drawable.tv_answer_result_right_bg);
        } else {
            helper.setTextColor(R.id.tv_result, Color.WHITE);
            helper.setBackgroundResource(R.id.tv_result, R.drawable.tv_answer_result_error_bg);
        }
    }
}
