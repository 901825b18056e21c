/*
 * Shows the rules for a mock exam and starts it. setData reads the int extra "type" into a field
 * and fills the subject, question count and score-per-question labels. The start button passes
 * that same type on to ExamActivity and finishes this screen. Only type 1 shows 科目一 (100题, 每题1分);
 * any other value shows 科目四 (50题, 每题2分).
 */
package com.talrator.jiajinglling.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.talrator.jiajinglling.R;

/**
 * 考试说明
 */
public class StartExamActivity extends BaseActivity {

    private TextView tvStartExamType;
    private TextView tvQuestionSize;
    private TextView tvQuestionScore;

    /**
     * This field is kept from setData so the click listener forwards exactly the value that chose
     * the labels; a missing extra gives 1.
     */
    private int type;

    @Override
    protected int setLayout() {
        return R.layout.activity_start_exam;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("模拟考试");
        tvStartExamType = fvbi(R.id.tv_start_exam_type);
        tvQuestionSize = fvbi(R.id.tv_question_size);
        tvQuestionScore = fvbi(R.id.tv_question_score);
    }

    @Override
    protected void setData() {
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvStartExamType.setText("科目一");
            tvQuestionSize.setText("100题");
            tvQuestionScore.setText("每题1分");
        } else {
            tvStartExamType.setText("科目四");
            tvQuestionSize.setText("50题");
            tvQuestionScore.setText("每题2分");
        }
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_start_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                toClass(ExamActivity.class, bundle);
                // The screen is finished right after the exam is launched, so it is not left
                // beneath ExamActivity.
                finish();
            }
        });
    }

    @Override
    protected String getPlacementId() {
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
