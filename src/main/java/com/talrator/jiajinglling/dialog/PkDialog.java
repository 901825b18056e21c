/*
 * Runs a pre-exam countdown in a dialog. One text view fades in and then out, and its digit steps
 * down between cycles. When the digits run out, the exam listener is told to start and the dialog
 * closes. The two alpha animations pass control to each other through their end listeners, so only
 * one runs at a time and no timer is needed.
 */
package com.talrator.jiajinglling.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.myinterface.SujectExamListener;

public class PkDialog extends Dialog {

    public PkDialog(@NonNull Context context, SujectExamListener sujectExamListener) {
        super(context, R.style.mydialog);

        setContentView(R.layout.dialog_pk_layout);

        TextView tvTime = findViewById(R.id.tv_time);

        // Each fade lasts 500 ms, so a full in-and-out cycle per digit takes one second, and a
        // countdown shown from 3 lasts three seconds.
        AlphaAnimation alphaAnimIn = new AlphaAnimation(0, 1);
        alphaAnimIn.setDuration(500);
        AlphaAnimation alphaAnimOut = new AlphaAnimation(1, 0);
        alphaAnimOut.setDuration(500);

        alphaAnimIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting the fade-out from here chains the second half of each cycle onto the
                // first.
                tvTime.startAnimation(alphaAnimOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Count down 3 -> 2 -> 1, then start the exam
        alphaAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The text is compared as a string, so any text other than 3 or 2 ends the
                // countdown after its first cycle.
                if(tvTime.getText().toString().equals("3")){
                    tvTime.setText("2");
                    tvTime.startAnimation(alphaAnimIn);
                }else if(tvTime.getText().toString().equals("2")){
                    tvTime.setText("1");
                    tvTime.startAnimation(alphaAnimIn);
                }else{
                    // The listener is called before dismiss, while the dialog is still on screen.
                    sujectExamListener.enterListener();
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        tvTime.startAnimation(alphaAnimIn);

        // Blocking both back press and outside taps keeps the countdown from being cut short
        // before the listener fires.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
