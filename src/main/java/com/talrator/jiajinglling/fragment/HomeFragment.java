/*
 * Shows a month calendar as a seven-column grid and merges in day entries saved in the LitePal
 * database for that month. On each resume it resets to the current month. Tapping the date label
 * opens a month picker, and the month chosen there rebuilds the grid. getDataList makes one blank
 * cell for each slot before day 1 and one cell per day, using the saved record for a day when one
 * exists. initAdapter then installs a new adapter for that list.
 */
package com.talrator.jiajinglling.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.util.DateUtil;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.CalendarAdapter;
import com.talrator.jiajinglling.dialog.SelectDateDialog;
import com.talrator.jiajinglling.model.CalendarData;
import com.talrator.jiajinglling.myinterface.SelectDateListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class HomeFragment extends BaseFragment {


    private ATNativeAdView atNativeAdView;
    private TextView tvDate;
    private ImageView imgDown;
    private RecyclerView rvList;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void initView() {
        tvDate = fvbi(R.id.tv_date);
        imgDown = fvbi(R.id.img_down);
        rvList = fvbi(R.id.rv_list);
        atNativeAdView = fvbi(R.id.native_ad_view);
    }

    /**
     * Set only in onResume, so the picker always opens on the month it held then, not on a month
     * picked later.
     */
    private Calendar calendar;
    private int year, month, day;

    @Override
    protected void initData() {
    }

    @Override
    protected void initClick() {
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow is flipped while the picker is open and turned back to 0 only in the
                // selection callback.
                imgDown.setRotation(180);
                SelectDateDialog selectDateDialog = new SelectDateDialog(mContext, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, new SelectDateListener() {
                    @Override
                    public void selectListener(String date, int year, int month) {
                        imgDown.setRotation(0);
                        tvDate.setText(date);
                        HomeFragment.this.year = year;
                        HomeFragment.this.month = month;
                        initAdapter(getDataList(year, month));
                    }
                });
                selectDateDialog.show();
            }
        });
    }

    private void initAdapter(List<CalendarData> dataList) {
        CalendarAdapter adapter = new CalendarAdapter(dataList);
        // Seven columns, one per weekday, so cell index i lands in column i % 7.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 7));
        rvList.setAdapter(adapter);
    }


    private List<CalendarData> getDataList(int year, int month) {
        // Saved entries are matched by a month label built from year, 年, the unpadded month and 月,
        // with the day number kept separately as text.
        List<CalendarData> haveDataList = LitePal.where("date = ?", year + "年" + month + "月").find(CalendarData.class);
        // zero-based month for DateUtil
        int monthIndex = month - 1;
        // Number of blank cells before day 1, taken from the weekday DateUtil reports for the
        // first of the month.
        int column = DateUtil.getDayOfWeek(year, monthIndex, 1) - 1;
        int days = DateUtil.getDaysInMonth(year, monthIndex);

        List<CalendarData> dataList = new ArrayList<>();
        // Example: 3 blanks and 30 days give 33 cells; cells 0 to 2 are blank, cell 3 is day 1 and
        // cell 32 is day 30.
        int cellCount = column + days;
        for (int i = 0; i < cellCount; i++) {
            CalendarData data = new CalendarData();
            if (i < column) {
                data.setDate("");
                data.setDay("");
            } else {
                int dayOfMonth = i - column + 1;
                CalendarData itemData = getHaveData(dayOfMonth + "", haveDataList);
                if (itemData == null) {
                    data.setDate(year + "年" + month + "月");
                    data.setDay(dayOfMonth + "");
                } else {
                    // A saved entry replaces the generated cell, so the adapter sees its stored
                    // fields.
                    data = getHaveData(dayOfMonth + "", haveDataList);
                }
            }
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * Linear search by day text. If one day has duplicate entries, the first in query order wins;
     * null means nothing is saved for that day.
     */
    private CalendarData getHaveData(String day, List<CalendarData> haveDataList) {
        for (CalendarData data : haveDataList) {
            if (day.equals(data.getDay())) {
                return data;
            }
        }
        return null;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Rereads today on every resume, so the grid returns to the current month whenever the
        // fragment is shown again.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        tvDate.setText(year + "年   " + month + "月");
        initAdapter(getDataList(year, month));
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }


}
