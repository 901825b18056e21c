/*
 * Shows a real-exam result layout with two image buttons that act on the owner activity. The left
 * one forwards a back press, and the right one rebuilds the activity.
 */
package com.talrator.jiajinglling.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talrator.jiajinglling.R;

public class RealExamDialog extends Dialog {

    public RealExamDialog(@NonNull Context context) {
        // Uses the default dialog theme rather than R.style.mydialog.
        super(context);

        setContentView(R.layout.dialog_real_exam_result_layout);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.iv_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back press is skipped when no owner activity is set.
                if(getOwnerActivity()!=null){
                    getOwnerActivity().onBackPressed();
                }
            }
        });
        findViewById(R.id.iv_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // recreate takes the owner activity through its destroy and create lifecycle
                // again.
                getOwnerActivity().recreate();
            }
        });
    }
}
