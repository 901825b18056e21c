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
        // Despite its name, this animation fades the countdown text in, from alpha 0 to 1, over
        // 500 ms.
        final AlphaAnimation   from1To0 = new AlphaAnimation(0, 1);
        from1To0.setDuration(500);
        // Despite its name, this animation fades the text out, from 1 to 0, over 500 ms.
        final AlphaAnimation   from0To1 = new AlphaAnimation(1, 0);
        from0To1.setDuration(500);
        from1To0.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each fade-in is followed by a fade-out, so one digit takes 1 s. A countdown from
                // "3" therefore lasts 3 s.
                tvTime.startAnimation(from0To1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        from0To1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The next digit is set only after the fade-out ends. Any text other than "3" or
                // "2" ends the countdown, so "1" is the last step.
                if (tvTime.getText().toString().equals("3")){
                    tvTime.setText("2");
                    tvTime.startAnimation(from1To0);
                }else if (tvTime.getText().toString().equals("2")){
                    tvTime.setText("1");
                    tvTime.startAnimation(from1To0);
                }else {
                    // The listener fires before dismiss and only when the countdown finishes.
                    sujectExamListener.enterListener();
                    dismiss();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvTime.startAnimation(from1To0);
        // Back cannot interrupt the countdown, so enterListener is always reached.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
