/*
 * Non-cancellable offer dialog that shows a price and a discount, flies the discount label onto
 * the price, then counts the price down to price minus discount. After the first layout pass,
 * moveAndShrinkView runs a one-second move-and-shrink animation, and its end starts
 * priceCountDown. Unless the application channel equals one fixed value, a ten-minute countdown
 * runs; when it ends, it closes the dialog and reports notBuy. On that channel a close icon
 * replaces the countdown. The buttons and the close icon dismiss first and then call the listener,
 * and dismiss cancels the ten-minute timer.
 */
package com.calbevik.common.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.util.ArithmeticUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DisaccountDialog extends Dialog {
    private TextView iv_view_1, tv_leave, tv_m, tv_s, tv_ms, tv_price;
    private RelativeLayout rl_djs;
    private ImageView dialog_close;

    private DisAccountListener listener;
    /**
     * price is the original amount and discount the amount taken off. The final displayed figure
     * is their difference.
     */
    private double price, discount;
    private CountDownTimer countDownTimer;

    public DisAccountListener getListener() {
        return listener;
    }

    public void setListener(DisAccountListener listener) {
        this.listener = listener;
    }

    public DisaccountDialog(Context context, double price, double discount) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_disaccount);
        setCanceledOnTouchOutside(false);
        // With both turned off, only the buttons, the close icon or the timer can end the dialog.
        setCancelable(false);

        this.price = price;
        this.discount = discount;

        iv_view_1 = findViewById(R.id.iv_view_1);
        tv_m = findViewById(R.id.tv_m);
        tv_s = findViewById(R.id.tv_s);
        tv_ms = findViewById(R.id.tv_ms);
        tv_leave = findViewById(R.id.tv_leave);
        tv_price = findViewById(R.id.tv_price);
        // Concatenation shows the double's default text, for example 30.0. priceCountDown later
        // parses this text back.
        tv_price.setText(price + "");
        iv_view_1.setText(discount + "");
        rl_djs = findViewById(R.id.rl_djs);
        dialog_close = findViewById(R.id.dialog_close);

        initClick();

        if ("huawei".equals(CApplication.getInstance().channel)) {
            rl_djs.setVisibility(View.GONE);
            dialog_close.setVisibility(View.VISIBLE);
        } else {
            initCountDown();
            rl_djs.setVisibility(View.VISIBLE);
            dialog_close.setVisibility(View.GONE);
        }
        //布局完成后把优惠金额移到价格处，再在1秒内扣减价格
        iv_view_1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除布局监听，避免多次回调
                iv_view_1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 在布局完成后执行平移操作
                moveAndShrinkView(iv_view_1, tv_price);
            }
        });
    }

    private void initClick() {
        tv_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the buttons do nothing and the dialog stays open. Dismissing
                // first stops the countdown before the callback runs.
                if (listener != null) {
                    dismiss();
                    listener.notBuy();
                }
            }
        });
        findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    dismiss();
                    listener.buy();
                }
            }
        });
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    dismiss();
                    listener.notBuy();
                }
            }
        });
    }

    // The countdown ends with the dialog, so a closed dialog never answers again.
    @Override
    public void dismiss() {
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //10分钟倒计时
    private void initCountDown() {
        // Ten minutes in 100 ms ticks. onTick splits the remaining time into minutes, seconds and
        // hundredths.
        countDownTimer = new CountDownTimer(10 * 1000 * 60, 100) {
            @Override
            public void onTick(long l) {
                // Example: with 125430 ms left, 125430 / 60000 = 2, (125430 % 60000) / 1000 = 5
                // and (125430 % 1000) / 10 = 43, so the display shows 02:05:43.
                final String m = String.format("%02d", l / (60 * 1000));
                final String s = String.format("%02d", (l % (60 * 1000)) / 1000);
                final String ms = String.format("%02d", (l % 1000) / 10);
                tv_m.setText(m);
                tv_s.setText(s);
                tv_ms.setText(ms);
            }

            @Override
            public void onFinish() {
                // The last tick can land above zero, so the display is zeroed explicitly.
                tv_m.setText("00");
                tv_s.setText("00");
                tv_ms.setText("00");
                if (listener != null) {
                    dismiss();
                    listener.notBuy();
                }
                dismiss();
            }
        };
        countDownTimer.start();
    }

    private void priceCountDown() {
        // One second at 50 ms gives up to twenty ticks. Each tick takes a twentieth of the
        // discount off the figure currently on screen, so the steps add up to about the whole
        // discount.
        CountDownTimer countDownTimer = new CountDownTimer(1000, 50) {
            @Override
            public void onTick(long l) {
                // This reads back the shown value, so rounding compounds from tick to tick. Price
                // 30 and discount 10 go 29.5, 29.0, 28.5 and so on.
                final double nowPrice = Double.parseDouble((String) tv_price.getText()) - discount / 20;
                BigDecimal bigDecimal = new BigDecimal(nowPrice);
                // One decimal with half-up rounding keeps the label short between ticks.
                String formatPrice = bigDecimal.setScale(1, RoundingMode.HALF_UP).toString();
                tv_price.setText(formatPrice);
            }

            @Override
            public void onFinish() {
                // Ticks can be skipped or rounded, so the final value comes from the stored price
                // and discount through ArithmeticUtils.sub rather than from the label.
                tv_price.setText(ArithmeticUtils.sub(price, discount) + "");
            }
        };
        countDownTimer.start();
    }

    private void moveAndShrinkView(View view, View endView) {
        int[] startLocation = new int[2];
        view.getLocationOnScreen(startLocation);
        int[] endLocation = new int[2];
        endView.getLocationOnScreen(endLocation);

        // The offset is the difference of the two top-left screen positions, so the label's corner
        // ends on the price's corner. The positions are only meaningful after layout, which is why
        // this runs from the global layout listener.
        float translationX = endLocation[0] - startLocation[0];
        float translationY = endLocation[1] - startLocation[1];

        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", translationX);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", translationY);

        // The label shrinks to 30 percent about its pivot while it moves.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.3f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.3f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleXAnimator, scaleYAnimator);

        animatorSet.setDuration(1000); // 设置时间
        animatorSet.setInterpolator(new AccelerateInterpolator()); // 设置插值器

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The label is hidden once it reaches the price, and only then does the price
                // start dropping.
                view.setVisibility(View.GONE);
                priceCountDown();
            }
        });

        animatorSet.start();
    }

    /**
     * The buttons and the close icon call these methods after dismiss has already been called.
     */
    public interface DisAccountListener {
        void buy();

        void notBuy();
    }
}
