/*
 * Two-button text dialog that neither Back nor outside taps can close; each button dismisses it
 * first and then calls the matching method of the given listener.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicTextDialogInterface;

public class PublicTextDialog extends Dialog {

    public PublicTextDialog(Context context, String title, String content, PublicTextDialogInterface listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_public_text_layout);
        // Because it cannot be cancelled, the dialog ends through one of the two buttons unless it
        // is dismissed in code.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener runs after dismiss; a null listener is only noticed here, at click
                // time, as a NullPointerException.
                listener.enterClick();
            }
        });
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.cancleClick();
            }
        });
    }
}
