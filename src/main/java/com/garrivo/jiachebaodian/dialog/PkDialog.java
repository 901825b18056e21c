/*
 * Runs a countdown in a dialog that cannot be cancelled. A time label fades in and out, and its
 * text steps down once per cycle. When the count ends, the dialog calls the listener's enter
 * callback and dismisses itself. The two fades start each other from their end callbacks, so the
 * single start call below drives the whole sequence.
 */
package com.garrivo.jiachebaodian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.garrivo.jiachebaodian.myinterface.SujectExamListener;
import com.garrivo.jiachebaodian.R;

public class PkDialog extends Dialog {
    public PkDialog(Context context, final SujectExamListener sujectExamListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_pk_layout);
        final TextView tvTime=findViewById(R.id.tv_time);
        // Each fade lasts 500 ms, so one fade-in plus one fade-out shows each number for one
        // second.
        final AlphaAnimation   alphaAnimIn = new AlphaAnimation(0, 1);
        alphaAnimIn.setDuration(500);
        final AlphaAnimation   alphaAnimOut = new AlphaAnimation(1, 0);
        alphaAnimOut.setDuration(500);
        alphaAnimIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvTime.startAnimation(alphaAnimOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        alphaAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Text "3" becomes "2" and "2" becomes "1"; any other text ends the loop. Starting
                // from "3", that makes three one-second cycles before enterListener runs.
                if (tvTime.getText().toString().equals("3")){
                    tvTime.setText("2");
                    tvTime.startAnimation(alphaAnimIn);
                }else if (tvTime.getText().toString().equals("2")){
                    tvTime.setText("1");
                    tvTime.startAnimation(alphaAnimIn);
                }else {
                    sujectExamListener.enterListener();
                    dismiss();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvTime.startAnimation(alphaAnimIn);
        // With both flags off, neither back nor an outside tap closes it, so only the finished
        // countdown does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
