/*
 * Progress dialog showing a title and a message, each view hidden when its text is null or empty;
 * tapping outside does not close it, though Back still can.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;

public class PublicProgressDialog extends Dialog {

    public PublicProgressDialog(Context context, String title, String content) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_progress_layout);
        setCanceledOnTouchOutside(false);
        TextView tvTitle = findViewById(R.id.tv_progress_title);
        TextView tvContent = findViewById(R.id.tv_progress_content);
        tvTitle.setText(title);
        tvContent.setText(content);
        // Text is set before visibility is decided, so an empty title simply leaves its view gone.
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        tvContent.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
