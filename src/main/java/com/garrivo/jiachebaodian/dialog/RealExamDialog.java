/*
 * Shows the real exam result layout with two buttons. The left one sends a back press to the
 * owning activity, and the right one recreates that activity.
 */
package com.garrivo.jiachebaodian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.garrivo.jiachebaodian.R;

public class RealExamDialog extends Dialog {
    public RealExamDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_real_exam_result_layout);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOwnerActivity()!=null){
                    getOwnerActivity().onBackPressed();
                }
            }
        });
        findViewById(R.id.iv_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recreate destroys the owning activity and builds a new instance, so its screen
                // starts from a fresh state.
                getOwnerActivity().recreate();
            }
        });
    }
}
