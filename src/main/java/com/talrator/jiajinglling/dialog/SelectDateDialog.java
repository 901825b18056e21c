/*
 * Lets the user pick a year and month from two wheels in a bottom sheet and reports the choice to
 * a listener. The constructor builds three descending string lists and fills both wheels through
 * setWV. The current choice lives in yearStr and monthStr, which the wheel listeners update and
 * the confirm button parses back to ints. isSetMonth records which month list the month wheel
 * holds, so both listeners read positions against the same list.
 */
package com.talrator.jiajinglling.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.MyWheelAdapter;
import com.talrator.jiajinglling.myinterface.SelectDateListener;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectDateDialog extends BottomSheetDialog {

    /**
     * All three lists run newest first. years holds the given year and the nineteen before it,
     * months counts from the given month down to 1, and monthAll counts from 12 down to 1.
     */
    private List<String> years, months,monthAll;
    private String yearStr, monthStr;
    private WheelView wvYear, wvMonth;
    /**
     * True while the month wheel shows monthAll, and false while it shows the shorter months list.
     */
    boolean isSetMonth = false;

    public SelectDateDialog(@NonNull Context context, int year, int month, SelectDateListener selectDateListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_select_date_layout);

        // Seeded so that confirming without scrolling returns the given year and month, which
        // match selection 0 on both wheels.
        yearStr = year + "";
        monthStr = month + "";

        years = new ArrayList<>();
        months = new ArrayList<>();
        monthAll = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            years.add((year - i) + "");
        }
        // For month 5 this adds 5, 4, 3, 2, 1, while a month of 0 or less leaves the list empty.
        for (int i = 0; i < month; i++) {
            months.add((month - i) + "");
        }
        for (int i = 0; i < 12; i++) {
            monthAll.add((12 - i) + "");
        }
        wvYear = findViewById(R.id.wv_year);
        wvMonth = findViewById(R.id.wv_month);
        setWV(wvYear, years, 0);
        setWV(wvMonth, months, 0);

        // The current year only offers months up to the current one; earlier years offer all twelve
        wvYear.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {

                // The month wheel is reloaded only when its list has to change. Moving between two
                // earlier years therefore keeps the month already picked.
                if (position == 0) {
                    isSetMonth = false;
                    monthStr = months.get(0);
                    setWV(wvMonth,months,0);
                } else if (!isSetMonth) {
                    isSetMonth = true;
                    // 12 is entry 0 of monthAll, which is what the reloaded wheel selects.
                    monthStr = "12";
                    setWV(wvMonth,monthAll,0);
                }
                yearStr = years.get(position);
            }
        });
        wvMonth.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // position indexes whichever list isSetMonth says the wheel holds.
                if(isSetMonth){
                    monthStr = monthAll.get(position);
                }else {
                    monthStr = months.get(position);
                }
            }
        });

        findViewById(R.id.btn_enter_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label joins both strings with the year and month characters, and the ints
                // are parsed from the same strings.
                selectDateListener.selectListener(yearStr + "年   " + monthStr + "月",
                        Integer.parseInt(yearStr),
                        Integer.parseInt(monthStr));
                dismiss();
            }
        });
    }

    private void setWV(WheelView wheelView, List<String> list, int selectPosition) {
        // Each call installs a fresh adapter and shows five rows. The ARGB style gives grey text,
        // a transparent background and blue for the selected row.
        wheelView.setWheelAdapter(new MyWheelAdapter(getContext()));
        wheelView.setWheelSize(5);
        wheelView.setWheelData(list);
        wheelView.setSelection(selectPosition);
        wheelView.setClickable(true);

        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.textColor = 0xFF7F8492;
        wheelViewStyle.backgroundColor = 0x00000000;
        wheelViewStyle.selectedTextColor = 0xFF0994F3;
        wheelView.setStyle(wheelViewStyle);
    }
}
