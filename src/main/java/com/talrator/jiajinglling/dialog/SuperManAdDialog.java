/*
 * Offers to open an ad. The open button closes the dialog and calls the unlock listener's
 * enterListener, while the close image only closes the dialog.
 */
package com.talrator.jiajinglling.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.calbevik.common.myinterface.UnlockListener;
import com.talrator.jiajinglling.R;

public class SuperManAdDialog extends Dialog {

    public SuperManAdDialog(@NonNull Context context, UnlockListener unlockListener) {
        super(context, R.style.mydialog);

        setContentView(R.layout.dialog_superman_ad_layout);

        findViewById(R.id.btn_open_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs first, so the listener acts while the dialog is already closing.
                dismiss();
                unlockListener.enterListener();
            }
        });

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This path never reaches the listener.
                dismiss();
            }
        });
    }
}
