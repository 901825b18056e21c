/*
 * Offers to open an ad through a two-button dialog. Open dismisses it and calls the unlock
 * listener's enter callback, and close only dismisses it.
 */
package com.garrivo.jiachebaodian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calbevik.common.myinterface.UnlockListener;
import com.garrivo.jiachebaodian.R;

public class SuperManAdDialog extends Dialog {
    public SuperManAdDialog(Context context, UnlockListener unlockListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_superman_ad_layout);
        findViewById(R.id.btn_open_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so whatever the listener shows
                // next is not covered by it.
                dismiss();
                unlockListener.enterListener();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
