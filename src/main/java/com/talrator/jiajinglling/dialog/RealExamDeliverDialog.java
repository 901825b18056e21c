/*
 * Asks whether to hand in a real exam. One image button passes a back press to the owner activity,
 * and the other only closes the dialog.
 */
package com.talrator.jiajinglling.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talrator.jiajinglling.R;

public class RealExamDeliverDialog extends Dialog {

    public RealExamDeliverDialog(@NonNull Context context) {
        // Uses the default dialog theme rather than R.style.mydialog.
        super(context);

        setContentView(R.layout.dialog_real_exam_deliver_layout);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.iv_deliver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no owner activity set, the tap does nothing and the dialog stays open.
                if(getOwnerActivity()!=null){
                    getOwnerActivity().onBackPressed();
                }
            }
        });
        findViewById(R.id.iv_cancel_deliver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
