/*
 * Shows one finished exam record passed in the "data" extra: its subject, score with a pass or
 * fail verdict, time used, date and question counts, then a seven-column grid with one cell per
 * question result. The per-question list is rebuilt from the record's JSON answer string. Tapping
 * a grid cell opens that question in ExamQuestionInfoActivity, so grid positions and
 * questionDataList indices must stay aligned.
 */
package com.talrator.jiajinglling.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.ExamResultAdapter;
import com.talrator.jiajinglling.model.ExamRecordsData;
import com.talrator.jiajinglling.model.QuestionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试成绩
 */
public class ExamScoreActivity extends BaseActivity {

    private TextView tvType;
    private TextView tvScore;
    private TextView tvExamResult;
    private TextView tvTime;
    private TextView tvDate;
    private TextView tvDoSize;
    private TextView tvWrongSize;
    private TextView tvTotalSize;
    private RecyclerView rvList;

    /**
     * Kept as a field because the item click listener looks questions up by grid position; entry i
     * backs grid cell i.
     */
    private List<QuestionData> questionDataList;

    @Override
    protected int setLayout() {
        return R.layout.activity_exam_score;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("考试成绩");
        tvType = fvbi(R.id.tv_type);
        tvScore = fvbi(R.id.tv_score);
        tvExamResult = fvbi(R.id.tv_exam_result);
        tvTime = fvbi(R.id.tv_time);
        tvDate = fvbi(R.id.tv_date);
        tvDoSize = fvbi(R.id.tv_do_size);
        tvWrongSize = fvbi(R.id.tv_wrong_size);
        tvTotalSize = fvbi(R.id.tv_total_size);
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        ExamRecordsData data = (ExamRecordsData) getIntent().getSerializableExtra("data");
        // Without a record the layout keeps its defaults and the grid never gets an adapter.
        if (data == null) {
            return;
        }
        // Type 1 shows 科目一; any other value shows 科目四.
        tvType.setText(data.getType() == 1 ? "科目一" : "科目四");
        // The score arrives as a string and must parse as an integer; 90 or more is 及格 in green,
        // anything lower is 不及格 in red.
        int score = Integer.parseInt(data.getScore());
        tvScore.setText(score + "分");
        if (score >= 90) {
            tvExamResult.setText("及格");
            tvExamResult.setTextColor(Color.parseColor("#19B85D"));
        } else {
            tvExamResult.setText("不及格");
            tvExamResult.setTextColor(Color.parseColor("#F2453D"));
        }
        // time is in seconds, so 754 is shown as 754 / 60 = 12 and 754 % 60 = 34, giving "12:34".
        int time = Integer.parseInt(data.getTime());
        tvTime.setText(String.format("%02d:%02d", time / 60, time % 60));
        tvDate.setText(String.valueOf(data.getDate()));
        tvDoSize.setText(String.valueOf(data.getQuestionsDoneNum()));
        tvWrongSize.setText(String.valueOf(data.getIncorectQuestionNum()));
        tvTotalSize.setText(String.valueOf(data.getTotalQuestionNum()));

        // Gson returns null for a null or empty JSON string, which is why an empty list is
        // substituted below.
        questionDataList = new Gson().fromJson(data.getAnswerResut(), new TypeToken<List<QuestionData>>() {
        }.getType());
        if (questionDataList == null) {
            questionDataList = new ArrayList<>();
        }
        // Each question adds exactly one string, with a null result turned into "", so resultList
        // has the same length and order as questionDataList.
        List<String> resultList = new ArrayList<>();
        for (QuestionData questionData : questionDataList) {
            resultList.add(questionData.getResult() == null ? "" : questionData.getResult());
        }
        ExamResultAdapter adapter = new ExamResultAdapter(resultList);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 7));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                Intent intent = new Intent(mContext, ExamQuestionInfoActivity.class);
                // position indexes questionDataList directly, which works because the grid strings
                // were built one-to-one from it.
                intent.putExtra("data", questionDataList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setClick() {
        // The home button goes back the same way as the system back key.
        fvbi(R.id.btn_to_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected String getPlacementId() {
        // The ad placement, the scene and the show flag are all looked up in the application under
        // the same key.
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }
}
