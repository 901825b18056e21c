/*
 * Shows exam history for one exam type. It loads the saved records of that type from the LitePal
 * database, fills three summary counters and lists the records. Tapping a record opens a score
 * screen for it. Each time the fragment resumes it queries again and rebuilds both the counters
 * and the list, so newly saved records appear.
 */
package com.talrator.jiajinglling.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.base.BaseFragment;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.ExamScoreActivity;
import com.talrator.jiajinglling.adapter.ExamRecordsAdapter;
import com.talrator.jiajinglling.model.ExamRecordsData;

import java.util.List;

import org.litepal.LitePal;

public class ExamRecordsFragment extends BaseFragment {

    /**
     * Type value matched against the type column of stored records; the no-argument constructor
     * leaves it 0.
     */
    private int type;

    public ExamRecordsFragment(int type) {
        this.type = type;
    }

    public ExamRecordsFragment() {
    }

    private TextView tvPassingRate, tvExamTimes, tvExamSuccessTimes;
    private RecyclerView rvList;

    @Override
    protected void initView() {
        tvPassingRate = fvbi(R.id.tv_passing_rate);
        tvExamTimes = fvbi(R.id.tv_exam_times);
        tvExamSuccessTimes = fvbi(R.id.tv_exam_success_times);
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    private void initAdapter() {
        List<ExamRecordsData> dataList = LitePal.where("type = ?", type + "").find(ExamRecordsData.class);
        // With no records the three counters keep their previous text and only the empty view
        // shows, which also keeps the division below from seeing zero.
        if (dataList.size() > 0) {
            int num = 0;
            for (ExamRecordsData data : dataList) {
                // A score of 90 or more counts as a pass; a score string that is not an integer
                // makes parseInt throw NumberFormatException.
                int score = Integer.parseInt(data.getScore());
                if (score >= 90) {
                    num++;
                }
            }
            // Integer percentage, truncated: 7 passes out of 9 exams gives 700 / 9 = 77.
            int passingRate = num * 100 / dataList.size();
            tvPassingRate.setText(passingRate + "");
            tvExamTimes.setText(dataList.size() + "");
            tvExamSuccessTimes.setText(num + "");
        }
        ExamRecordsAdapter adapter = new ExamRecordsAdapter(dataList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        adapter.setUseEmpty(true);
        adapter.setEmptyView(R.layout.layout_empty_view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // Takes the record from the same list this adapter was built on, so the tapped
                // position always matches a record.
                bundle.putSerializable("data", dataList.get(position));
                toClass(ExamScoreActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries again and installs a new adapter each time the fragment returns to the
        // foreground.
        initAdapter();
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_exam_records;
    }
}
