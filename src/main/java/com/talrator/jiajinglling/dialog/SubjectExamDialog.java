/*
 * Shows the score summary of a subject exam. It fills the wrong, unanswered and score fields from
 * an ExamRecordsData, loads a banner ad, and picks a pass or fail icon, title and colour. Each of
 * its two buttons closes the dialog and then calls one of the listener's two methods.
 */
package com.talrator.jiajinglling.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.anythink.nativead.api.ATNativeAdView;
import com.calbevik.common.ad.util.BannerAdUtil;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.ExamRecordsData;
import com.talrator.jiajinglling.myinterface.SujectExamListener;

public class SubjectExamDialog extends Dialog {

    /**
     * Frame that the banner ad utility draws the ad into.
     */
    private FrameLayout banner;

    public SubjectExamDialog(@NonNull Context context, ExamRecordsData data, SujectExamListener sujectExamListener) {
        super(context, R.style.mydialog);

        setContentView(R.layout.dialog_subject_exam_layout);

        ATNativeAdView adView = findViewById(R.id.native_ad_view);
        TextView tvAnswerSize = findViewById(R.id.tv_answer_question_size);
        TextView tvUnAnswerSize = findViewById(R.id.tv_unanswer_question_size);
        TextView tvWrongSize = findViewById(R.id.tv_wrong_size);
        TextView tvScore = findViewById(R.id.tv_exam_score);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivSmail = findViewById(R.id.iv_smail);
        banner = findViewById(R.id.banner);

        tvWrongSize.setText(data.getIncorectQuestionNum() + "");
        // Unanswered is total minus done, with both parsed from strings, so a total of 100 and 95
        // done shows 5. A value that is not a number throws NumberFormatException here and stops
        // the constructor.
        tvUnAnswerSize.setText((Integer.valueOf(data.getTotalQuestionNum()) - Integer.valueOf(data.getQuestionsDoneNum())) + "");
        tvScore.setText(data.getScore() + "");

        // Requests the ad with the placement key Banner into the frame looked up above.
        BannerAdUtil.getInstance().showAd(context, "Banner", banner);

        // A score of 90 or more passes the exam
        if (Integer.parseInt(data.getScore()) >= 90) {
            ivSmail.setImageResource(R.mipmap.icon_exam_pass);
            tvTitle.setText("考试合格");
            tvTitle.setTextColor(0xFF0994F3);
        }else{
            ivSmail.setImageResource(R.mipmap.icon_exam_unpass);
            tvTitle.setText("考试不合格");
            tvTitle.setTextColor(0xFFF25E5E);
        }

        findViewById(R.id.btn_keep_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs before the callback, so the listener acts while the dialog is
                // already closing.
                dismiss();
                sujectExamListener.cancleListener();
            }
        });

        findViewById(R.id.btn_stop_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The stop button calls enterListener, while the keep-on button calls
                // cancleListener.
                sujectExamListener.enterListener();
            }
        });

        setCanceledOnTouchOutside(false);
    }
}
