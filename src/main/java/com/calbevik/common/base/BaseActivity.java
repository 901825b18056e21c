/*
 * Gives every screen a shared lifecycle: onCreate sets up the window and status bar, then runs the
 * subclass hooks setLayout, setView, setData and setClick in that order, registers with AppManager
 * and installs the app-wide "chunjing" floating button. On each start and stop, a per-activity VIP
 * floating view is attached and removed, and the "chunjing" button is shown or hidden according to
 * the VIP, SDK and switch flags held in CApplication. onResume drives page analytics, an
 * interstitial after a back press, a repeating VipActivity prompt that onPause cancels, token and
 * VIP refreshes, and a splash ad when the subclass asks for one. A purchase path runs from the
 * discount dialog through login and order creation to the payment SDK or a WebActivity whose
 * result triggers another VIP refresh. State is shared through the CApplication singleton and
 * SPUtils, not through fields of this class.
 */
package com.calbevik.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.SplashAdUtil;
import com.calbevik.common.dialog.DisaccountDialog;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.PublicProgressDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.WxPayOrderData;
import com.calbevik.common.model.WxPayOrderModel;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.model.wxpay.WXPayData;
import com.calbevik.common.model.wxpay.WXPayModel;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.PayRo;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.ArithmeticUtils;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.StatusBarUtil;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.view.FloatingWindow.CFloatingManager;
import com.calbevik.common.view.FloatingWindow.CFloatingView;
import com.calbevik.common.view.WelcomeDialog;
import com.petterp.floatingx.FloatingX;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.helper.FxAppHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before any subclass hook runs, so it is null only before that point;
     * the network callbacks and dialogs below use it as their context.
     */
    protected Context mContext;
    /**
     * The value is passed straight to setContentView in onCreate; the hooks that follow run only
     * after the content view exists, so setView can look up views with fvbi.
     */
    protected abstract int setLayout();  //初始化视图

    protected abstract void setView(); //组件相关参数设置

    protected abstract void setData(); //逻辑处理

    protected abstract void setClick();  //控件的点击事件监听

    // 定义字体大小的变量
    protected float fontSize;

    //设置返回 默认图标
    protected void setBack() {
        // Requires the layout to contain R.id.img_back; otherwise fvbi yields null and the next
        // line throws.
        final ImageView back = fvbi(R.id.img_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    //设置返回 传图标id
    protected void setBack(int resId) {
        final ImageView back = fvbi(R.id.img_back);
        back.setImageResource(resId);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    // 设置返回 自定义 设置进行逻辑处理
    protected void setBack(final BackListener backListener) {
        final ImageView back = fvbi(R.id.img_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener replaces onBackPressed entirely, so the isBack flag that
                // onBackPressed raises is not set unless the listener itself calls it.
                backListener.backListener();
            }
        });
    }


    protected void setTitle(String title, int color) {
        // color is a resolved ARGB value passed to setTextColor(int), not a color resource id.
        TextView tv = fvbi(R.id.tv_title);
        tv.setTextColor(color);
        tv.setText(title);
    }

    /**
     * 设置标题
     */
    protected void setTitle(String title) {
        TextView tv = fvbi(R.id.tv_title);
        tv.setText(title);
    }

    /**
     * 设置标题栏背景
     */
    protected void setTitleBg(int color) {
        // Needs R.id.ll_title_bg in the layout; color is an ARGB value, not a resource id.
        LinearLayout llTitle = fvbi(R.id.ll_title_bg);
        llTitle.setBackgroundColor(color);
    }

    /**
     * 设置顶部是否需要填充状态栏 true--需要，false--不需要
     * 根据需求进行复写
     */
    protected boolean isUseFullScreenMode() {
        // Read during onCreate by setStatusBar, so an override must return its answer by then;
        // later changes are not re-applied.
        return true;
    }

    /**
     * 设置状态栏颜色
     * 根据需求进行复写
     */
    protected int getStatusBarColor() {
        // Used only when isUseFullScreenMode returns false; the alpha byte of this default is
        // zero, which makes the colour fully transparent.
        return 0x00FFFFFF;
    }

    /**
     * 设置状态栏底色是否为白色  true表示为纯白色底 false为其他底色
     * 根据需求进行复写
     */
    protected boolean isUseBlackFontWithStatusBar() {
        // When true, setStatusBar also passes the full-screen choice to StatusBarUtil so the
        // dark-icon mode matches the layout mode.
        return true;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T fvbi(int resId) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // in the caller, at the point of assignment.
        return (T) findViewById(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set before super.onCreate; with pan mode the window shifts to
        // keep the focused field visible instead of resizing the layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        super.onCreate(savedInstanceState);

        // Hides the navigation bar; with immersive sticky it reappears briefly on a swipe and then
        // hides again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        mContext = this;
        setStatusBar(); //沉浸式状态栏

        setContentView(setLayout());
        // Registration here is paired with finishActivity in onDestroy, so AppManager holds each
        // activity only while it exists.
        AppManager.getInstance().addActivity(this);
        setView();
        setData();
        setClick();
        // Runs after the subclass hooks on every activity creation; it installs the floating
        // button under the tag "chunjing", which showFloat and detachFloat later control by the
        // same tag.
        initChunjing();

    }

    private void initChunjing() {
        // Built with the application context, so the button is app-wide rather than tied to one
        // activity.
        helper = FxAppHelper.builder()
                .setContext(getApplication())        //必要设置
                .setTag("chunjing")    //必要设置
                .setGravity(FxGravity.LEFT_OR_CENTER)
                .setLayout(R.layout.item_floating_chunjing)  //必要设置
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The target activity is resolved by name when the button is clicked;
                            // if the class is absent, the exception is only logged and nothing
                            // opens.
                            Class<?> clazz = Class.forName("com.talrator.jiajinglling.activity.HandselActivity");
                            Intent intent = new Intent(view.getContext(), clazz);
                            view.getContext().startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            LogUtils.e(e);
                            e.printStackTrace();
                        }

                    }
                })
                .build();
        FloatingX.install(helper);
    }


    private void setStatusBar() {
        // Full-screen mode makes the bar transparent and ignores getStatusBarColor; otherwise the
        // bar takes that colour.
        if (isUseFullScreenMode()) {
            StatusBarUtil.transparencyBar(this);
        } else {
            StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
        }
        if (isUseBlackFontWithStatusBar()) {
            StatusBarUtil.setLightStatusBar(this, false, isUseFullScreenMode());
        }
    }


    //加载进度
    private PublicProgressDialog dialog;

    //展示加载框
    public void showDialog(String title, String content) {
        // Dismisses the previous dialog before replacing the field, because a dialog left showing
        // would no longer be reachable through dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new PublicProgressDialog(this, title, content);
        dialog.show();
    }

    //隐藏加载框
    public void dissmiss() {
        // Does nothing if showDialog was never called; the network callbacks rely on this, since
        // most of them call it without showing a dialog first.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public void toClass(Class<? extends BaseActivity> clazz) {
        // Delegates with a null bundle, which the overload below skips before starting the
        // activity.
        toClass(clazz, null);
    }

    public void toClass(String clazz) {
        final Intent i = new Intent();
        // setClassName(Context, String) pairs this app's package with clazz, so clazz must be a
        // fully qualified class name.
        i.setClassName(this, clazz);
        startActivity(i);
    }

    public void toClass(String clazz, Bundle bundle) {
        Intent i = new Intent();
        i.putExtras(bundle);
        i.setClassName(this, clazz);
        startActivity(i);
    }

    public void toClass(Class<? extends BaseActivity> clazz, Bundle bundle) {
        final Intent i = new Intent(this, clazz);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }

    public void toClass(Class<? extends BaseActivity> clazz, Bundle bundle, int requestCode) {
        final Intent i = new Intent(this, clazz);
        if (bundle != null) {
            i.putExtras(bundle);
        }

        startActivityForResult(i, requestCode);
    }

    public void toCalss(String clazz) {
        final Intent i = new Intent();
        i.setClassName(this, clazz);
        startActivity(i);
    }

    /**
     * The result comes back through onActivityResult with the same requestCode.
     */
    public void toCalss(String clazz, int requestCode) {
        final Intent i = new Intent();
        i.setClassName(this, clazz);
        startActivityForResult(i, requestCode);
    }

    public void toCalss(String clazz, Bundle bundle) {
        final Intent i = new Intent();
        i.setClassName(this, clazz);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Its result arrives in onActivityResult; only code 100 and the two login codes are handled
     * there.
     */
    public void toClass(Class<? extends BaseActivity> clazz, int requestCode) {
        final Intent i = new Intent(this, clazz);
        startActivityForResult(i, requestCode);
    }

    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);

    }

    /**
     * Does nothing without a stored token. isVip is written only when endTime is longer than 10
     * characters or when no data comes back: for example, a 19-character endTime with status 1
     * stores true and removes the floats, any other status stores false, and a null or short
     * endTime leaves the stored value unchanged.
     */
    private void getVipInfo() {
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            return;
        }
        HttpBuiler
                .postStringBuilder("https://api.example/yg-api/pay/getUserVipStatus")
                .content("")
                .build()
                .execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Closes any progress dialog opened through showDialog, so this refresh
                        // finishing can close a dialog that another request opened.
                        dissmiss();
                    }

                    @Override
                    public void onResponse(UserVipModel response, int id) {
                        dissmiss();

                        UserVipData data = new ConvertUtil<UserVipData>(mContext).convert(response);
                        if (data != null) {
                            if (data.getEndTime() != null && !data.getEndTime().isEmpty()
                                    && data.getEndTime().length() > 10
                            ) {
                                if (data.getStatus() == 1) {
                                    SPUtils.setParam("isVip", true);
                                    detachFloat();
                                } else {
                                    SPUtils.setParam("isVip", false);
                                }
                            }
                        } else {
                            SPUtils.setParam("isVip", false);
                        }

                    }

                });
    }

    /**
     * Recreated on every onStart for screens that are not excluded, and removed in onStop, so each
     * visible activity owns a fresh instance.
     */
    private CFloatingManager.FloatingImp floatingImp;
    private FxAppHelper helper;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, paired with detachFloat in
        // onStop.
        showFloat();
    }


    public void showFloat() {
        // Exclusion is by simple class name, so any class with one of these simple names is
        // excluded, whatever its package.
        if (!getClass().getSimpleName().equals("SplashAdShowActivity")
                && !getClass().getSimpleName().equals("VipActivity")
                && !getClass().getSimpleName().equals("WelcomeActivity")) {
            floatingImp = CFloatingManager.build()
                    .setLayout(R.layout.en_floating_view)
                    .setListener(new CFloatingView.MagnetViewListener() {
                        @Override
                        public void onRemove(CFloatingView magnetView) {

                        }

                        @Override
                        public void onClick(CFloatingView magnetView) {

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFromVideo", false);
                            // Tapping the floating view opens VipActivity with isFromVideo set to
                            // false.
                            toClass(VipActivity.class, bundle);
                        }

                        @Override
                        public void onEndAppear(CFloatingView magnetView) {

                        }

                        @Override
                        public void onEndHide(CFloatingView magnetView) {

                        }

                    })
                    .setIsMovable(true)
                    .setIsHideEdge(true)
                    .create();
            floatingImp.attach(this);

            Log.e("vip_floating", "添加" + getClass().getSimpleName());
        }

        // The "chunjing" button is shown only when the user is not VIP, the SDK is open and the
        // no-advert switch equals 1; if any check fails, the method returns and leaves the button
        // in whatever state it already had.
        if (!getClass().getSimpleName().equals("HandselActivity")) {
            if (CApplication.getInstance().getIsVip()) {
                return;
            }
            if (!CApplication.getInstance().isSDKOpen()) {
                return;
            }
            if (CApplication.getInstance().getPromoteWebData().getNoAdvertSwitch() != 1) {
                return;
            }
            FloatingX.control("chunjing").show();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Called on every stop, so the per-activity view never outlives the activity's visible
        // period.
        detachFloat();

    }


    /**
     * Removes this activity's view. It then hides "chunjing" only under the same conditions that
     * make showFloat refuse to show it, so when all checks pass the button stays visible while
     * activities change.
     */
    public void detachFloat() {
        if (floatingImp != null) {
            floatingImp.remove();
            Log.e("vip_floating", "移除" + getClass().getSimpleName());
        }
        if (CApplication.getInstance().getIsVip()) {
            FloatingX.control("chunjing").hide();
            return;
        }

        if (!CApplication.getInstance().isSDKOpen()) {
            FloatingX.control("chunjing").hide();
            return;
        }

        if (CApplication.getInstance().getPromoteWebData().getNoAdvertSwitch() != 1) {
            FloatingX.control("chunjing").hide();
            return;
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the MobclickAgent page under the same SDK condition and simple-name key that
        // onResume used to start it.
        if (CApplication.getInstance().isSDKOpen()) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());

        }

        // The prompt loop is cancelled only when the device flag is set and the user is not VIP; a
        // run already queued after the user became VIP still fires but returns without posting
        // itself again.
        if (CApplication.getInstance().getAliyunDeviceStatus()) {

            if (CApplication.getInstance().getIsVip()) {
                return;
            }

            handler.removeCallbacks(jumpRunnable);
        }
    }

    /**
     * Bound to the main looper, so jumpRunnable always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Re-posts itself every vipNoticeTime milliseconds while the device flag holds and the user is
     * not VIP; for example, a value of 30000 opens VipActivity every 30 seconds. The flags reuse
     * an existing VipActivity at the top of the stack instead of stacking new copies.
     */
    private final Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            if (CApplication.getInstance().getAliyunDeviceStatus()) {
                if (CApplication.getInstance().getIsVip()) {
                    return;
                }


                if (isForeground()
                        && !BaseActivity.this.getClass().getSimpleName().equals("SplashAdShowActivity")
                        && !BaseActivity.this.getClass().getSimpleName().equals("VipActivity")
                        && !BaseActivity.this.getClass().getSimpleName().equals("WelcomeActivity")
                ) {
                    Intent intent = new Intent(BaseActivity.this, VipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                handler.postDelayed(this, CApplication.getInstance().vipNoticeTime);

            }

        }
    };


    /**
     * Returns true on every call, so the loop is stopped only by the class-name exclusions, the
     * VIP and device checks, and removeCallbacks in onPause.
     */
    private boolean isForeground() {
        return true;
    }


    /**
     * Called often by the framework, and each call rewrites the shared configuration. For example,
     * fontSize 1.0 forces a scale of 1.0 whatever the system setting, while the default 0 keeps
     * the system scale.
     */
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // 使用已定义的浮点变量来设置字体大小
        if (fontSize > 0.5) {
            configuration.fontScale = fontSize; // 使用已定义的变量
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return resources;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        //点击空白区域 隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Checked only on ACTION_DOWN, so a drag or lift never hides the keyboard.
            View v = getCurrentFocus();

            // isShouldHideKeyboard turns the cursor on whenever an EditText has focus, and the
            // branch below turns it off again for touches outside the field.
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                // The cast holds because isShouldHideKeyboard returns true only when v is an
                // EditText.
                EditText edit = (EditText) v;

                edit.setCursorVisible(false);
            }
        }

        // The event is still dispatched, so a touch outside the field also reaches whatever view
        // lies under it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch with the field's bounds from getLocationInWindow using strict
     * inequalities, so the edges count as outside. For example, with left 100 and width 200, x 150
     * keeps the keyboard and x 300 hides it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            EditText edit = (EditText) v;

            edit.setCursorVisible(true);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view already detached from its window has no token, and then nothing is hidden.
        if (token != null) {
            InputMethodManager im =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (CApplication.getInstance().isSDKOpen()) {

            MobclickAgent.onPageStart(getClass().getSimpleName());

        }
        // isBack is raised by onBackPressed, so one interstitial is requested after each back
        // navigation, except on the splash screen, and shown as soon as it loads.
        if (CApplication.getInstance().isBack && !getClass().getSimpleName().equals("SplashAdShowActivity")) {

            InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
                @Override
                public void adLoaded() {

                    InterstitialAdUtil.getInstance().showAd();

                }

                @Override
                public void adClose() {

                }

                @Override
                public void adLoadFail(AdError adError) {

                }
            });


            // Cleared right away rather than in a callback, so a failed or slow load is not
            // retried on the next resume.
            CApplication.getInstance().isBack = false;
        }

        // Starts the VIP prompt loop for this activity; onPause removes it, so only the resumed
        // activity's loop runs.
        if (CApplication.getInstance().getAliyunDeviceStatus() && !CApplication.getInstance().getIsVip()) {
            handler.postDelayed(jumpRunnable, CApplication.getInstance().vipNoticeTime);
        }


        // Both requests run on every resume when a token is stored, and either one can close a
        // progress dialog that is showing.
        tokenIsExpire();
        getVipInfo();

        if (isShowAd()) {

            Log.e("iiiii", "onAdLoaded :2");

            // The foreground flag in CApplication is cleared at once, so one splash attempt is
            // made for each time the flag is raised.
            if (CApplication.getInstance().isForeground()) {

                Log.e("iiiii", "onAdLoaded :3");

                // Covers the screen while the splash ad loads; it is dismissed when onAdLoaded
                // fires, timed out or not, and on onNoAdError.
                WelcomeDialog welcomeDialog = new WelcomeDialog(this);
                welcomeDialog.show();
                CApplication.getInstance().setForeground(false);

                // The listener is registered before loadAd is called, so no load callback can
                // arrive without it.
                SplashAdUtil.getInstance().initSplashAd(mContext, getPlacementId(), getScenarioId(), new ATSplashAdListener() {
                    @Override
                    public void onAdLoaded(boolean isTimeout) {
                        Log.e("iiiii", "onAdLoaded isTimeout:" + isTimeout);

                        if (isTimeout) {

                            if (welcomeDialog.isShowing()) {
                                welcomeDialog.dismiss();
                            }


                        } else {

                            if (welcomeDialog.isShowing()) {
                                welcomeDialog.dismiss();
                            }

                            // Shown only when loading finished in time; a timed-out load only
                            // closes the welcome dialog.
                            SplashAdUtil.getInstance().showAd("com.talrator.maoyu.activity.MainActivity", true, 2);

                        }


                    }


                    @Override
                    public void onAdLoadTimeout() {

                        Log.e("iiiii", "onAdLoaded onAdLoadTimeout:");
                    }

                    @Override
                    public void onNoAdError(AdError adError) {

                        Log.e("iiiii", "onNoAdError:" + new Gson().toJson(adError));
                        if (welcomeDialog.isShowing()) {
                            welcomeDialog.dismiss();
                        }


                    }

                    @Override
                    public void onAdShow(ATAdInfo entity) {


                        Log.e("iiiii", "atAdInfo:" + new Gson().toJson(entity));


                    }

                    @Override
                    public void onAdClick(ATAdInfo entity) {


                        Log.e("iiiii", "onAdClick:" + new Gson().toJson(entity));

                    }

                    @Override
                    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {

                        Log.e("iiiii", "onAdDismiss:");

                    }


                });

                SplashAdUtil.getInstance().loadAd();

                Log.e("iiiii", "onAdLoaded :4");


            }


        }

    }


    /**
     * Decides per subclass whether onResume tries a splash ad; the two methods below supply the
     * ids passed to SplashAdUtil.initSplashAd.
     */
    protected abstract boolean isShowAd();

    protected abstract String getPlacementId();

    protected abstract String getScenarioId();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // These two request codes are handed to Tencent.onActivityResultData; the listener only
        // logs the outcome.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    Log.e("qqlogin", o.toString());

                }

                @Override
                public void onError(UiError uiError) {
                    Log.e("qqlogin", uiError.toString());

                }

                @Override
                public void onCancel() {
                    Log.e("qqlogin", "cancel");

                }

                @Override
                public void onWarning(int i) {
                    Log.e("qqlogin", "warning");

                }
            });
        }


        // 100 is the request code createWXOrder uses for WebActivity, so a successful return
        // refreshes the VIP status.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getVipInfo1();

        }

        // Called after the custom handling so fragments and the framework still receive the
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing without a token; otherwise posts an empty body and passes the response through
     * ConvertUtil with this context, closing any progress dialog on either outcome.
     */
    private void tokenIsExpire() {
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            return;
        }
        HttpBuiler
                .postStringBuilder("https://api.example/yg-api/wechatApp/userLogin")
                .content("")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();


                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        PublicData data = new ConvertUtil<PublicData>(mContext).convert(response);


                    }
                });
    }

    /**
     * Does nothing until CApplication holds allVipData. Buying without a token shows a toast and a
     * login dialog that continues to the discounted order on success; with a token the order
     * starts at once, and the discount dialog stays open in both cases.
     */
    public void showDisaccountDialog() {
        if (CApplication.getInstance().allVipData != null) {
            final DisaccountDialog disaccountDialog = new DisaccountDialog
                    (this, CApplication.getInstance().allVipData.getProductPrice(),
                            CApplication.getInstance().allVipData.getDiscount());
            disaccountDialog.setListener(new DisaccountDialog.DisAccountListener() {
                @Override
                public void buy() {

                    if (SPUtils.getParam("token", "").toString().isEmpty()) {
                        ToastUtil.showShortToast("请登录后购买");

                        // This local dialog shadows the progress dialog field, so dissmiss does
                        // not affect it.
                        LoginDialog dialog = new LoginDialog(mContext, new LoginListener() {
                            @Override
                            public void LoginSuccess() {
                                createWXOrderNative(true);
                            }

                            @Override
                            public void LoginFail() {

                            }
                        });

                        dialog.show();
                        return;
                    }
                    createWXOrderNative(true);

                }

                @Override
                public void notBuy() {

                    disaccountDialog.dismiss();
                }
            });

            disaccountDialog.show();
        }
    }

    private void createWXOrder() {
        // vipMoney becomes ArithmeticUtils.sub of the product price and the discount, before the
        // request is sent.
        CApplication.getInstance().vipMoney = ArithmeticUtils.sub(CApplication.getInstance().allVipData.getProductPrice(), CApplication.getInstance().allVipData.getDiscount());
        long productId = CApplication.getInstance().allVipData.getId();
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("channel", CApplication.getInstance().channel);
        map.put("packageName", PackageUtils.getPackageName(mContext));


        // The user id from SPUtils, or 0 when none is stored, is appended to the path, and the
        // body is the JSON of productId, channel and packageName.
        HttpBuiler
                .postStringBuilder("https://api.example/yg-api/pay/placeWxOrderDiscountByH5/" + SPUtils.getParam("userId", 0L))
                .content(new Gson().toJson(map))
                .build()
                .execute(new GenericsCallback<WxPayOrderModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(WxPayOrderModel response, int id) {
                        // The response is converted before the code check, so a 422 response is
                        // still passed through ConvertUtil, and then nothing more happens.
                        WxPayOrderData data = new ConvertUtil<WxPayOrderData>(BaseActivity.this).convert(response);
                        if (response.getCode() == 422) {

                        } else {
                            if (data != null) {

                                Intent intent = new Intent(BaseActivity.this, WebActivity.class);
                                // orderNo is appended with an ampersand, so the server url is
                                // expected to carry a query already: for example, a url ending in
                                // "?a=1" with orderNo X becomes "?a=1&orderNo=X".
                                intent.putExtra("url", data.getUrl() + "&orderNo=" + data.getOrderNo());

                                // Request code 100 sends the return from the web payment page to
                                // onActivityResult, which then calls getVipInfo1.
                                startActivityForResult(intent, 100);
                            } else {
                                ToastUtil.showShortToast("下单失败");
                            }

                        }

                    }

                });

    }

    private void createWXOrderNative(boolean isDisaccount) {
        // vipMoney starts at the full price; the discounted branch replaces it with
        // ArithmeticUtils.sub of price and discount and switches to the endpoint ending in 1,
        // while the product id is the same in both cases.
        CApplication.getInstance().vipMoney = CApplication.getInstance().allVipData.getProductPrice();
        long productId = CApplication.getInstance().allVipData.getId();
        String url = "https://api.example/yg-api/pay/placeOrderByWx";

        if (isDisaccount) {


            CApplication.getInstance().vipMoney = ArithmeticUtils.sub(CApplication.getInstance().allVipData.getProductPrice(), CApplication.getInstance().allVipData.getDiscount());

            productId = CApplication.getInstance().allVipData.getId();
            url = "https://api.example/yg-api/pay/placeOrderByWx1";
        }
        PayRo ro = new PayRo();
        ro.setProductId(productId + "");
        ro.setPackageName(PackageUtils.getPackageName(mContext));
        // Both callbacks dismiss this dialog, so the user is never left with it after the request
        // finishes.
        showDialog("提示", "获取订单中...");
        HttpBuiler
                .postStringBuilder(url)
                .content(new Gson().toJson(ro))
                .build()
                .execute(new GenericsCallback<WXPayModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();

                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(WXPayModel response, int id) {
                        dissmiss();
                        WXPayData data = new ConvertUtil<WXPayData>(mContext).convert(response);
                        if (data != null) {


                            // The SDK handle is created and registered with the appid from the
                            // server, and that appid is also stored under wx_pay_id in SPUtils.
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(BaseActivity.this, data.getAppid());
                            iwxapi.registerApp(data.getAppid());
                            SPUtils.setParam("wx_pay_id", data.getAppid());
                            PayReq payReq = new PayReq();
                            // Each PayReq field is copied from the matching server field; the
                            // payment result is not delivered to this class.
                            payReq.appId = data.getAppid();
                            payReq.partnerId = data.getPartnerid();
                            payReq.prepayId = data.getPrepayid();
                            payReq.nonceStr = data.getNoncestr();
                            payReq.packageValue = data.getPackage1();
                            payReq.timeStamp = data.getTimestamp();
                            payReq.sign = data.getSign();
                            // sendReq returns false when the request cannot be handed to the
                            // payment app, and only then is the failure toast shown.
                            if (!iwxapi.sendReq(payReq)) {
                                ToastUtil.showShortToast("发起微信支付失败");
                            }
                        }

                    }

                });

    }

    /**
     * Called after the web payment returns. Unlike getVipInfo, it also calls detachFloat whenever
     * endTime is longer than 10 characters, whatever the status.
     */
    public void getVipInfo1() {
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            return;
        }
        HttpBuiler
                .postStringBuilder("https://api.example/yg-api/pay/getUserVipStatus")
                .content("")
                .build()
                .execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                    }

                    @Override
                    public void onResponse(UserVipModel response, int id) {
                        dissmiss();

                        UserVipData data = new ConvertUtil<UserVipData>(mContext).convert(response);
                        if (data != null) {
                            if (data.getEndTime() != null && !data.getEndTime().isEmpty()
                                    && data.getEndTime().length() > 10
                            ) {
                                if (data.getStatus() == 1) {
                                    detachFloat();
                                    SPUtils.setParam("isVip", true);
                                } else {
                                    SPUtils.setParam("isVip", false);
                                }
                                detachFloat();
                            }
                        } else {


                            SPUtils.setParam("isVip", false);
                        }

                    }

                });
    }


    @Override
    public void onBackPressed() {
        // The flag is set after super.onBackPressed, so the activity that resumes next sees it and
        // loads an interstitial in its onResume.
        super.onBackPressed();
        CApplication.getInstance().isBack = true;
    }


}
