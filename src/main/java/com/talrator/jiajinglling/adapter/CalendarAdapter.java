/*
 * Fills a calendar grid with one cell per CalendarData, showing its day text and highlighting days
 * whose getExamination value is 1.
 */
package com.talrator.jiajinglling.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.CalendarData;

import java.util.List;

public class CalendarAdapter extends BaseQuickAdapter<CalendarData, BaseViewHolder> {
    public CalendarAdapter(@Nullable List<CalendarData> data) {
        super(R.layout.item_calendar_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarData item) {
        helper.setText(R.id.tv_date, item.getDay());

        // Only the value 1 highlights. Any other value clears the background (resource 0) and sets
        // black text, which also resets a recycled cell that last showed a highlighted day.
        if (item.getExamination() == 1) {
            helper.setBackgroundResource(R.id.tv_date, R.drawable.calendar_have_data_bg);
            helper.setTextColor(R.id.tv_date, Color.WHITE);
        } else {
            helper.setBackgroundResource(R.id.tv_date, 0);
            helper.setTextColor(R.id.tv_date, Color.BLACK);
        }
    }
}
