/*
 * Asks whether to hand in a real exam. The deliver button sends a back press to the owning
 * activity, and the cancel button just dismisses the dialog.
 */
package com.garrivo.jiachebaodian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.garrivo.jiachebaodian.R;

public class RealExamDeliverDialog extends Dialog {
    public RealExamDeliverDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_real_exam_deliver_layout);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.iv_deliver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getOwnerActivity is null unless an owner was set, which the Dialog constructor
                // does when the context is an Activity. Without an owner, the tap does nothing.
                if (getOwnerActivity()!=null){
                    getOwnerActivity().onBackPressed();
                }
            }
        });

        findViewById(R.id.iv_cancel_deliver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
