/*
 * Bottom-sheet picker for a year and a month that reports the choice through the date listener.
 * The year wheel lists the given year and the 19 before it. Choosing the given year limits the
 * month wheel to months up to the given month, and any earlier year switches it to all twelve. The
 * wheel listeners keep yearStr and monthStr current, and the confirm button reads them.
 */
package com.garrivo.jiachebaodian.dialog;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garrivo.jiachebaodian.adapter.MyWheelAdapter;
import com.garrivo.jiachebaodian.myinterface.SelectDateListener;
import com.garrivo.jiachebaodian.R;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectDateDialog extends BottomSheetDialog {
    private WheelView wvYear, wvMonth;
    private String yearStr, monthStr;
    private List<String> years, months,monthAll;
    /**
     * True while the month wheel shows monthAll. It decides which list a month position indexes.
     */
    boolean isSetMonth = false;

    public SelectDateDialog(Context context, int year, int month, SelectDateListener selectDateListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_select_date_layout);
        yearStr = "" + year;
        monthStr = "" + month;
        years = new ArrayList<>();
        months = new ArrayList<>();
        monthAll = new ArrayList<>();
        // Every list runs newest first: for year Y and month 5, years holds Y down to Y-19, months
        // holds 5 down to 1, and monthAll holds 12 down to 1.
        for (int i = 0; i < 20; i++) {
            years.add("" + (year - i));
        }
        for (int i = 0; i < month; i++) {
            months.add("" + (month - i));
        }
        for (int i = 0; i < 12; i++) {
            monthAll.add("" + (12 - i));
        }

        wvYear = findViewById(R.id.wv_year);
        wvMonth = findViewById(R.id.wv_month);
        setWV(wvYear, years, 0);
        setWV(wvMonth, months, 0);
        wvYear.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (position == 0) {
                    isSetMonth = false;
                    // This matches index 0 of months, which the rebuilt wheel selects.
                    monthStr = months.get(0);
                    setWV(wvMonth, months, 0);
                } else {
                    // Moving between two earlier years leaves the month wheel and monthStr alone.
                    // Only the first move away from the given year rebuilds the wheel and resets
                    // the month to 12, the top of monthAll.
                    if (!isSetMonth) {
                        isSetMonth = true;
                        monthStr = "12";
                        setWV(wvMonth, monthAll, 0);
                    }
                }
                yearStr = years.get(position);
            }
        });
        wvMonth.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Position indexes whichever list is showing: with month 5, position 1 gives "4"
                // in the given year but "11" in an earlier one.
                if (isSetMonth){
                    monthStr = monthAll.get(position);
                }else {
                    monthStr = months.get(position);
                }
            }
        });
        findViewById(R.id.btn_enter_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDateListener.selectListener(yearStr + "年   " + monthStr + "月", Integer.parseInt(yearStr), Integer.parseInt(monthStr));
                dismiss();
            }
        });
    }

    /**
     * Builds the wheel with a fresh adapter, the given data and selection, and the shared colours.
     * It runs at setup and on every swap of month lists.
     */
    private void setWV(WheelView wv, List<String> data, int position) {
        wv.setWheelAdapter(new MyWheelAdapter(getContext())); // 文本数据源
        wv.setWheelSize(5);
        wv.setWheelData(data);  // 数据集合
        wv.setSelection(position);
        wv.setClickable(true);

        WheelView.WheelViewStyle mStyle = new WheelView.WheelViewStyle();  //自定义样式
        mStyle.textColor = 0xFF7F8492;  //前景文本颜色
        mStyle.backgroundColor = 0x00000000;  //背景颜色
        mStyle.selectedTextColor = 0xFF0994F3;  //被选中的文本的颜色
        wv.setStyle(mStyle);
    }
}
