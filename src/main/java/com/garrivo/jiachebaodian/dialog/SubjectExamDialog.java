/*
 * Shows an exam result summary. It fills the wrong, unanswered and score labels from the exam
 * record, loads a banner ad into its frame, and picks a pass or fail title and icon by score. Both
 * buttons dismiss the dialog before calling one of the listener's two callbacks.
 */
package com.garrivo.jiachebaodian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.calbevik.common.ad.util.BannerAdUtil;
import com.garrivo.jiachebaodian.model.ExamRecordsData;
import com.garrivo.jiachebaodian.myinterface.SujectExamListener;
import com.garrivo.jiachebaodian.R;

public class SubjectExamDialog extends Dialog {
    private FrameLayout banner;
    public SubjectExamDialog(Context context, ExamRecordsData examRecordsData, final SujectExamListener sujectExamListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_subject_exam_layout);
        ATNativeAdView ad = findViewById(R.id.native_ad_view);
        TextView tvAnswerQuestionSize=findViewById(R.id.tv_answer_question_size);
        TextView tvUnanswerQuestionSize=findViewById(R.id.tv_unanswer_question_size);
        TextView tvWrongSize=findViewById(R.id.tv_wrong_size);
        TextView tvExamScore=findViewById(R.id.tv_exam_score);
        TextView tvTitle=findViewById(R.id.tv_title);
        ImageView ivSmail=findViewById(R.id.iv_smail);
        banner = findViewById(R.id.banner);
        tvWrongSize.setText(""+examRecordsData.getIncorectQuestionNum());
        // The unanswered count is total minus done: with 100 questions and 95 done, it shows 5.
        // Both values go through Integer.valueOf, so non-numeric text throws
        // NumberFormatException.
        tvUnanswerQuestionSize.setText(""+(Integer.valueOf(examRecordsData.getTotalQuestionNum())-Integer.valueOf(examRecordsData.getQuestionsDoneNum())));
        tvExamScore.setText(""+examRecordsData.getScore());
        BannerAdUtil.getInstance().showAd(context, "Banner", banner);
        // The pass line is 90: a score of 90 gets the pass icon and blue title, and 89 gets the
        // fail icon and red title. A non-numeric score throws NumberFormatException here.
        if (Integer.parseInt(examRecordsData.getScore())>=90){
            ivSmail.setImageResource(R.mipmap.icon_exam_pass);
            tvTitle.setText("考试合格");
            tvTitle.setTextColor(0xFF0994F3);
        }else {
            ivSmail.setImageResource(R.mipmap.icon_exam_unpass);
            tvTitle.setText("考试不合格");
            tvTitle.setTextColor(0xFFF25E5E);
        }
        findViewById(R.id.btn_keep_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep on maps to cancleListener and stop maps to enterListener, each running
                // after the dialog is dismissed.
                dismiss();
                sujectExamListener.cancleListener();
            }
        });
        findViewById(R.id.btn_stop_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                sujectExamListener.enterListener();
            }
        });
        setCanceledOnTouchOutside(false);
    }
}
