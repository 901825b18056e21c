/*
 * Update prompt whose buttons behave by a force flag taken from UpdateData. Not forced: update
 * dismisses and calls update, cancel dismisses and calls dismiss. Forced: cancel gets a different
 * label and calls exit, while update leaves the dialog showing.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.myinterface.UpdateListener;

public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, UpdateData data, UpdateListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_update_layout);
        setCancelable(false);
        Integer isForce = data.getIsForce();
        // A null isForce counts as not forced; only exactly 1 forces, so 0 or 2 both give false.
        final boolean force = isForce != null && isForce == 1;
        TextView btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setText(force ? "退出应用" : "以后再说");
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When forced the dialog stays up after update is called, and since it cannot be
                // cancelled it can only be left through exit.
                if (!force) {
                    dismiss();
                }
                listener.update();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (force) {
                    listener.exit();
                } else {
                    listener.dismiss();
                }
            }
        });
    }
}
