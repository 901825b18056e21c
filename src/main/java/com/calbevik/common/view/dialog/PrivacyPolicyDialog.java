/*
 * Asks the user to accept 《用户协议》 and 《隐私政策》 before going on. The message holds two clickable spans
 * that open WebActivity with each document. Agreeing dismisses the dialog and calls the listener;
 * declining dismisses it and finishes the host when the context is an Activity.
 */
package com.calbevik.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calbevik.common.R;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.myinterface.PrivacyPolicyInterface;

public class PrivacyPolicyDialog extends Dialog {
    private final Context context;

    public PrivacyPolicyDialog(Context context, PrivacyPolicyInterface listener) {
        super(context, R.style.mydialog);
        this.context = context;
        setContentView(R.layout.dialog_privacy_policy_layout);
        // The back key and outside taps cannot close it, so the user must press one of the two
        // buttons.
        setCancelable(false);

        TextView tvContent = findViewById(R.id.tv_content);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText("欢迎使用本应用！请您仔细阅读");
        tvContent.append(generateSpan("《用户协议》", "http://privacy-2.example/prod-api/privacy/index/0012"));
        tvContent.append("和");
        tvContent.append(generateSpan("《隐私政策》", "http://privacy-1.example/prod-api/privacy/index/0011"));
        tvContent.append("，同意后即可开始使用我们的服务。");

        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onPrivacyPolicy();
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    private SpannableString generateSpan(String text, String url) {
        SpannableString span = new SpannableString(text);
        // The span covers all of its text, and url and text are captured per call, so each link
        // opens its own page.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", url);
                // The title extra is the link text itself, brackets included.
                intent.putExtra("title", text);
                context.startActivity(intent);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
