/*
 * Lists exam records, one row per ExamRecordsData, showing its score, its start and end times, and
 * a pass or fail icon and score colour chosen from the score.
 */
package com.talrator.jiajinglling.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.ExamRecordsData;

import java.util.List;

public class ExamRecordsAdapter extends BaseQuickAdapter<ExamRecordsData, BaseViewHolder> {
    public ExamRecordsAdapter(@Nullable List<ExamRecordsData> data) {
        super(R.layout.item_exam_records_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamRecordsData examRecordsData) {
        helper.setText(R.id.tv_exam_score, examRecordsData.getScore());
        // Start and end times are epoch milliseconds, formatted by TimeUtils to minute precision.
        helper.setText(R.id.time_1, TimeUtils.millis2String(examRecordsData.getStartTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.time_2, TimeUtils.millis2String(examRecordsData.getEndTime(), "yyyy-MM-dd HH:mm"));
        // The score is a String parsed as an int. A value of 90 or more picks the pass icon and
        // first colour, so "90" passes and "89" fails. A null or non-integer score makes parseInt
        // throw NumberFormatException and the row cannot bind.
        if (Integer.parseInt(examRecordsData.getScore()) >= 90) {
            helper.setImageResource(R.id.iv_pass, R.mipmap.icon_record_pass);
            helper.setTextColor(R.id.tv_exam_score, 0xFF0994F3);
        } else {
            helper.setImageResource(R.id.iv_pass, R.mipmap.icon_record_unpass);
            helper.setTextColor(R.id.tv_exam_score, 0xFFF25E5E);
        }
    }
}
