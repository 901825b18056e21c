/*
 * Membership purchase screen: setup posts the app's package name to fetch the product list,
 * preselects the lifetime product (or else the first one), shows the products in a three-column
 * grid under a fixed image banner, and lets the user pick WeChat Pay or Alipay. Buying needs a
 * stored token; without one a login dialog runs the same order once login succeeds. An order posts
 * a product id, then passes the server's reply to the WeChat SDK, or runs Alipay on a worker
 * thread whose result comes back through a main-looper handler. Every back action goes through
 * checkAdType, which offers non-VIP users a discount dialog and possibly a rewarded video before
 * closing. State shared across these paths is vipData, allVipData, payType, isReward and several
 * CApplication fields, notably vipMoney, which is read after payment.
 */
package com.calbevik.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.anythink.core.api.ATAdInfo;
import com.bytedance.applog.AppLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.ad.util.UploadAdPriceUtil;
import com.calbevik.common.adapter.ImageAdapter;
import com.calbevik.common.adapter.VipAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.DisaccountDialog;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.RewardAdDialog;
import com.calbevik.common.model.alipay.AliData;
import com.calbevik.common.model.alipay.AliModel;
import com.calbevik.common.model.vip.VipData;
import com.calbevik.common.model.vip.VipModel;
import com.calbevik.common.model.wxpay.WXPayData;
import com.calbevik.common.model.wxpay.WXPayModel;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.PayRo;
import com.calbevik.common.ro.VipRo;
import com.calbevik.common.util.ArithmeticUtils;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;

public class VipActivity extends BaseActivity {

    private RecyclerView rvList;
    private TextView tvContent;
    /**
     * Product the normal buy button orders. It is null until getProduct gets a non-empty list, and
     * grid taps replace it.
     */
    private VipData vipData;
    /**
     * Set only when the lifetime product is found. It supplies the discount dialog's price and the
     * discounted (isAlert) orders, and grid taps never change it; while it is null the leave
     * dialogs are skipped.
     */
    private VipData allVipData;//拿到的数据
    private LinearLayout llWXPay;
    private LinearLayout llAliPay;
    /**
     * Written by both the payment rows and the check icons, and read only when an order is
     * created.
     */
    private int payType = 0;//0:微信 1:支付宝
    /**
     * Chooses the exit path: true leads to showLeaveDialog, and a rewarded close then shows the
     * discount dialog again instead of closing.
     */
    private boolean isFromVideo;
    private ImageView iv_wx;
    private ImageView iv_zfb;
    private boolean isShowReward;
    /**
     * Second gate for the rewarded-video offer, checked together with the application's ad switch
     * for that placement.
     */
    private boolean isShow;
    /**
     * Whether the current rewarded ad granted its reward. It is cleared when a load starts and
     * read when the ad closes or the offer is cancelled.
     */
    private boolean isReward;
    private Banner banner;
    /**
     * The "what" code that marks Alipay result messages, so mHandler ignores any other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    //初始化控件
    @Override
    protected void setView() {
        // The title-bar back button takes the same route as the hardware back key in onKeyDown, so
        // both give the same exit flow.
        setBack(new BackListener() {
            @Override
            public void backListener() {
                checkAdType();
            }
        });
        rvList = fvbi(R.id.rv_list);
        tvContent = fvbi(R.id.tv_content);
        llWXPay = fvbi(R.id.ll_wx_pay);
        llAliPay = fvbi(R.id.ll_ali_pay);
        iv_wx = fvbi(R.id.iv_vx);
        banner = fvbi(R.id.banner);
        iv_zfb = fvbi(R.id.iv_zfb);


    }
    //代码设置
    @Override
    protected void setData() {

        // Intent flags are read here. getProduct only starts an asynchronous request, so reading
        // isShow after that call still happens before any reply arrives.
        isFromVideo = getIntent().getBooleanExtra("isFromVideo", false);
        isShowReward = getIntent().getBooleanExtra("isShowReward", false);
        getProduct();
        isShow = getIntent().getBooleanExtra("isShow", false);
        initPrivacyTv(tvContent);
        initBanner();
    }

    /**
     * Static banner built from five bundled image resources, with no network call.
     */
    private void initBanner() {
        List<Integer> mDatas = new ArrayList<>();
        mDatas.add(R.mipmap.icon_banner_1);
        mDatas.add(R.mipmap.icon_banner_2);
        mDatas.add(R.mipmap.icon_banner_3);
        mDatas.add(R.mipmap.icon_banner_4);
        mDatas.add(R.mipmap.icon_banner_5);
        ImageAdapter adapter = new ImageAdapter(mDatas);
        banner.setAdapter(adapter);
    }

    //监听
    @Override
    protected void setClick() {

        // The rows and the check icons each set payType but update only their own visuals, so the
        // row backgrounds and the icon images can show different selections.
        llWXPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                llWXPay.setBackgroundResource(R.drawable.btn_vip_wechart_check_bg);
                llAliPay.setBackgroundResource(R.drawable.btn_vip_ali_normal_bg);
            }
        });

        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                llWXPay.setBackgroundResource(R.drawable.btn_vip_wechart_normal_bg);
                llAliPay.setBackgroundResource(R.drawable.btn_vip_ali_check_bg);
            }
        });

        iv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                iv_wx.setImageResource(R.mipmap.icon_check_1);
                iv_zfb.setImageResource(R.mipmap.icon_check_0);
            }
        });

        iv_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                iv_wx.setImageResource(R.mipmap.icon_check_0);
                iv_zfb.setImageResource(R.mipmap.icon_check_1);
            }
        });

        // Buy button for the normal, undiscounted order. When the token is missing, the login
        // dialog's success callback repeats the choice with isAlert false, and a failed login does
        // nothing.
        fvbi(R.id.btn_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored token defaults to an empty string, so a missing key and an empty
                // value both count as logged out.
                if (SPUtils.getParam("token", "").toString().isEmpty()) {
                    ToastUtil.showShortToast("请登录后购买");
                    LoginDialog loginDialog = new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            if (payType == 0) {
                                createWXOrder(false);
                            } else {
                                createAliOrder(false);
                            }
                        }

                        @Override
                        public void LoginFail() {

                        }
                    });
                    loginDialog.show();
                    return;
                }
                if (payType == 0) {
                    createWXOrder(false);
                } else {
                    createAliOrder(false);
                }
            }
        });
    }

    //订单接口
    private void createAliOrder(boolean isAlert) {
        // The product id always starts from vipData. The discount path then replaces it with
        // allVipData's id and uses the second endpoint, so both fields must be loaded before this
        // runs.
        long productId = vipData.getId();
        String url;
        if (isAlert) {
            // vipMoney is stored on the application before the request; the Alipay result handler
            // reads it back to report the paid amount. Here it is derived from the lifetime
            // product's price and its discount.
            CApplication.getInstance().vipMoney = ArithmeticUtils.sub(allVipData.getProductPrice(), allVipData.getDiscount());
            productId = allVipData.getId();
            url = "https://api.paycenter.example/yg-api/pay/placeOrderByAli1";
        } else {
            CApplication.getInstance().vipMoney = vipData.getProductPrice();
            url = "https://api.paycenter.example/yg-api/pay/placeOrderByAli";
        }
        // Request body is the product id as a string plus the package name, serialised to JSON
        // with Gson.
        PayRo payRo = new PayRo();
        payRo.setProductId(productId + "");
        payRo.setPackageName(PackageUtils.getPackageName(mContext));
        String json = new Gson().toJson(payRo);
        // The progress dialog shown here is dismissed first in both callbacks, before any other
        // handling.
        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder(url)
                .content(json)
                .build()
                .execute(new GenericsCallback<AliModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(AliModel response, int id) {
                        dissmiss();
                        ConvertUtil<AliData> convertUtil = new ConvertUtil<>(mContext);
                        AliData aliData = convertUtil.convert(response);
                        // A null converted result and a null order body give the same failure
                        // toast; only a non-null body reaches startAlipay.
                        if (aliData != null) {

                            String body = aliData.getBody();
                            if (body != null) {
                                startAlipay(body);
                            } else {
                                ToastUtil.showShortToast("支付宝下单失败");
                            }
                        } else {
                            ToastUtil.showShortToast("支付宝下单失败");
                        }
                    }
                });
    }


    /**
     * Single entry point for every back action. VIP users leave at once; otherwise the launch flag
     * decides which discount dialog is shown.
     */
    private void checkAdType() {

        // The VIP flag is read from preferences on each call, so a payment completed earlier on
        // this screen is already reflected.
        boolean vip = (boolean) SPUtils.getParam("isVip", false);
        if (vip) {
            onBackPressed();
        } else {
            if (isFromVideo) {
                showLeaveDialog();
            } else {
                showLeaveDialogShow();
            }
        }
    }

    /**
     * Reached when the user refuses the discount dialog from showLeaveDialogShow. VIP users leave
     * at once; otherwise the user may be offered a rewarded video before leaving.
     */
    private void showReward() {
        boolean vip = (boolean) SPUtils.getParam("isVip", false);
        if (vip) {
            onBackPressed();
        } else {
            // The offer needs both the application-level switch for this placement and the isShow
            // intent flag; if either is false the screen exits the same way as after a cancel.
            if (CApplication.getInstance().isShowAd("激励视频") && isShow) {
                RewardAdDialog rewardAdDialog = new RewardAdDialog();
                rewardAdDialog.setClickConfirm(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The reward flag is cleared before loading so that a reward from an
                        // earlier ad on this screen does not count for this one.
                        isReward = false;
                        showDialog("提示", "获取资源中，请稍后...");
                        RewardVideoAdUtil.getInstance().loadAd("激励视频", mContext, new RewardVideoExListener() {
                            @Override
                            public void onRewardFailed(Object o) {
                                dissmiss();
                            }

                            @Override
                            public void onRewardedVideoAdLoaded() {
                                dissmiss();
                                // The ad is shown only after the load callback; a failed load just
                                // removes the progress dialog and leaves the user on this screen.
                                RewardVideoAdUtil.getInstance().showAd(VipActivity.this);
                            }

                            @Override
                            public void onReward(ATAdInfo atAdInfo) {
                                isReward = true;
                            }

                            @Override
                            public void onClose(ATAdInfo adInfo) {
                                // On close, a rewarded view sets isOne and isVipBack on the
                                // application and then either reopens the discount dialog (video
                                // launch) or closes; an unrewarded close just goes back.
                                if (isReward) {
                                    CApplication.getInstance().isOne = true;
                                    CApplication.getInstance().isVipBack = true;
                                    if (isFromVideo) {
                                        showLeaveDialog();
                                    } else {
                                        onBackPressed();
                                    }

                                } else {
                                    onBackPressed();
                                }
                            }
                        });
                        return null;
                    }
                });
                rewardAdDialog.setClickCancel(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // On cancel, isVipBack reflects whether a reward was earned earlier on
                        // this screen; it is written in both branches, so no stale true survives.
                        if (isReward) {
                            CApplication.getInstance().isVipBack = true;
                        } else {
                            CApplication.getInstance().isVipBack = false;
                        }
                        if (isFromVideo) {
                            showLeaveDialog();
                        } else {
                            onBackPressed();
                        }

                        return null;
                    }
                });
                // showNow adds the dialog fragment at once instead of scheduling the transaction.
                rewardAdDialog.showNow(getSupportFragmentManager(), "adDialog");
            } else {
                if (isFromVideo) {
                    showLeaveDialog();
                } else {
                    onBackPressed();
                }
            }
        }
    }

    /**
     * Discount dialog for screens opened from a video. If the lifetime product was never loaded it
     * closes directly; otherwise buy places discounted orders, and refusing sets RESULT_OK with an
     * empty intent before going back.
     */
    private void showLeaveDialog() {
        // 商品数据未获取到时直接返回
        if (allVipData == null) {
            onBackPressed();
            return;
        }
        DisaccountDialog disaccountDialog = new DisaccountDialog(this, allVipData.getProductPrice(), allVipData.getDiscount());
        disaccountDialog.setListener(new DisaccountDialog.DisAccountListener() {
            @Override
            public void buy() {
                if (SPUtils.getParam("token", "").toString().isEmpty()) {
                    ToastUtil.showShortToast("请登录后购买");
                    LoginDialog loginDialog = new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            if (payType == 0) {
                                createWXOrder(true);
                            } else {
                                createAliOrder(true);
                            }
                        }

                        @Override
                        public void LoginFail() {

                        }
                    });
                    loginDialog.show();
                    return;
                }
                if (payType == 0) {
                    createWXOrder(true);
                } else {
                    createAliOrder(true);
                }
            }

            @Override
            public void notBuy() {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });
        // The listener is attached first, but the dialog is shown only while the activity is still
        // alive, which keeps it from showing on a window that is closing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!disaccountDialog.isShowing()) {
            disaccountDialog.show();
        }
    }

    /**
     * Discount dialog for other launches. It returns without showing anything when the activity is
     * closing, when no lifetime product was loaded, or when its price is 0; refusing the offer
     * leads to showReward instead of closing.
     */
    private void showLeaveDialogShow() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (allVipData == null || allVipData.getProductPrice() == 0) {
            return;
        }

        DisaccountDialog disaccountDialog = new DisaccountDialog(this, allVipData.getProductPrice(), allVipData.getDiscount());
        disaccountDialog.setListener(new DisaccountDialog.DisAccountListener() {
            @Override
            public void buy() {
                if (SPUtils.getParam("token", "").toString().isEmpty()) {
                    ToastUtil.showShortToast("请登录后购买");
                    LoginDialog loginDialog = new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            if (payType == 0) {
                                createWXOrder(true);
                            } else {
                                createAliOrder(true);
                            }
                        }

                        @Override
                        public void LoginFail() {

                        }
                    });
                    loginDialog.show();
                    return;
                }
                if (payType == 0) {
                    createWXOrder(true);
                } else {
                    createAliOrder(true);
                }
            }

            @Override
            public void notBuy() {
                showReward();
            }
        });
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!disaccountDialog.isShowing()) {
            disaccountDialog.show();
        }
    }

    /**
     * Only the first back-key event (repeat count 0) is taken and consumed; held-key repeats and
     * all other keys go to the base class.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            checkAdType();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and its result
     * string goes to mHandler tagged with SDK_PAY_FLAG.
     */
    private void startAlipay(String body) {
        Runnable payRunnable = () -> {
            // 这里调用支付宝支付
            PayTask alipay = new PayTask(VipActivity.this);
            String result = alipay.pay(body, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The handler is bound to the main looper, so the toasts, preference writes and onBackPressed
     * run on the UI thread even though the message is sent from the pay thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                String resultCode = msg.obj.toString();

                // Success is tested only by whether the result string contains "9000". Success
                // marks the user VIP, logs the event, uploads vipMoney and closes the screen; any
                // other result only shows a failure toast.
                if (resultCode.contains("9000")) {
                    SPUtils.setParam("isVip", true);
                    AppLog.onEventV3("growth_zhuce");
                    UploadAdPriceUtil.uploadPrice(mContext, CApplication.getInstance().vipMoney);
                    ToastUtil.showShortToast("支付成功");
                    onBackPressed();
                } else {
                    ToastUtil.showShortToast("支付失败");
                }
            }
        }
    };

    /**
     * Builds the order the same way as createAliOrder, including the vipMoney rule and the
     * discounted endpoint when isAlert is true, but hands the reply to the WeChat SDK.
     */
    private void createWXOrder(boolean isAlert) {
        long productId = vipData.getId();
        String url;
        if (isAlert) {
            CApplication.getInstance().vipMoney = ArithmeticUtils.sub(allVipData.getProductPrice(), allVipData.getDiscount());
            productId = allVipData.getId();
            url = "https://api.paycenter.example/yg-api/pay/placeOrderByWx1";
        } else {
            CApplication.getInstance().vipMoney = vipData.getProductPrice();
            url = "https://api.paycenter.example/yg-api/pay/placeOrderByWx";
        }
        PayRo payRo = new PayRo();
        payRo.setProductId(productId + "");
        payRo.setPackageName(PackageUtils.getPackageName(mContext));
        String json = new Gson().toJson(payRo);
        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder(url)
                .content(json)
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
                        ConvertUtil<WXPayData> convertUtil = new ConvertUtil<>(mContext);
                        WXPayData wxPayData = convertUtil.convert(response);
                        if (wxPayData != null) {
                            //创建支付应用对象
                            IWXAPI api = WXAPIFactory.createWXAPI(VipActivity.this, wxPayData.getAppid());  //为appid
                            //注册到微信

                            api.registerApp(wxPayData.getAppid());  //为appid
                            // The app id returned by the server is also kept in preferences under
                            // wx_pay_id.
                            SPUtils.setParam("wx_pay_id", wxPayData.getAppid());

                            //相关信息
                            PayReq request = new PayReq();
                            // Each PayReq field is copied straight from the server reply;
                            // packageValue comes from getPackage1.
                            request.appId = wxPayData.getAppid();
                            request.partnerId = wxPayData.getPartnerid();
                            request.prepayId = wxPayData.getPrepayid();
                            request.nonceStr = wxPayData.getNoncestr();
                            request.packageValue = wxPayData.getPackage1();
                            request.timeStamp = wxPayData.getTimestamp();
                            request.sign = wxPayData.getSign();
                            //向微信推送信息
                            boolean res = api.sendReq(request);
                            // sendReq only reports whether the request was handed over. The
                            // payment outcome is picked up later in onResume through
                            // CApplication.isWXPaySuccess.
                            if (!res) {
                                ToastUtil.showShortToast("发起微信支付失败");
                            }
                        }
                    }
                });
    }

    /**
     * Loads the product list once at setup. On error the progress dialog is dismissed and nothing
     * else happens, so vipData and allVipData stay null.
     */
    private void getProduct() {

        VipRo vipRo = new VipRo();
        vipRo.setPackageName(PackageUtils.getPackageName(mContext));
        String json = new Gson().toJson(vipRo);
        showDialog("提示", "获取会员价格中，请稍后...");
        HttpBuiler.postStringBuilder("https://api.paycenter.example/yg-api/pay/getProductList")
                .content(json)
                .build()
                .execute(new GenericsCallback<VipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                    }

                    @Override
                    public void onResponse(VipModel response, int id) {
                        dissmiss();
                        ConvertUtil<List<VipData>> convertUtil = new ConvertUtil<>(mContext);
                        List<VipData> data = convertUtil.convert(response);
                        if (data != null) {
                            boolean found = false;
                            // Picks the first item whose name equals the fixed lifetime-membership
                            // name. For example, with [monthly, lifetime, yearly] the item at
                            // index 1 is checked and stored in both fields, and the loop stops
                            // there.
                            for (VipData item : data) {
                                if (item.getProductName().equals("终身会员")) {
                                    item.setCheck(true);
                                    found = true;
                                    vipData = item;
                                    allVipData = item;
                                    CApplication.getInstance().vipMoney = vipData.getProductPrice();
                                    break;
                                }
                            }
                            // With no lifetime match, the first item becomes the selection but
                            // allVipData stays null, so the discount dialogs are skipped. An empty
                            // list selects nothing and leaves the grid empty.
                            if (!found && data.size() > 0) {
                                data.get(0).setCheck(true);
                                vipData = data.get(0);
                            }
                            initAdapter(data);
                        }
                    }
                });
    }

    /**
     * The parameter hides the vipData field: inside the listener, vipData is the list and
     * VipActivity.this.vipData is the field.
     */
    private void initAdapter(List<VipData> vipData) {
        VipAdapter vipAdapter = new VipAdapter(vipData);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap clears every check, marks the tapped item, stores it as the current order
                // product and redraws the whole grid; allVipData is left unchanged.
                for (VipData data : vipData) {
                    data.setCheck(false);
                }
                vipData.get(position).setCheck(true);
                VipActivity.this.vipData = vipData.get(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Without LinkMovementMethod the ClickableSpan would not get taps. The text is a plain prefix
     * with the link span appended after it.
     */
    private void initPrivacyTv(TextView tv) {

        tv.setLineSpacing(8, 1f);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText("支付即同意");

        String company = "《会员服务协议》";
        SpannableString companyString = generateSpan(company, "http://docs.paycenter.example/prod-api/privacy/index/0028");
        tv.append(companyString);
    }

    /**
     * The span covers the whole label. A click opens WebActivity with the link and the label text
     * as url and title, and updateDrawState paints it grey without an underline.
     */
    private SpannableString generateSpan(String text, String url) {
        SpannableString tempSpan = new SpannableString(text);
        //设置点击字体颜色
        tempSpan.setSpan(new ClickableSpan() {
                             @Override
                             public void onClick(@NonNull View widget) {
                                 Bundle bundle = new Bundle();
                                 bundle.putString("url", url);
                                 bundle.putString("title", text);
                                 toClass(WebActivity.class, bundle);
                             }

                             @Override
                             public void updateDrawState(@NonNull TextPaint ds) {
                                 try {
                                     ds.setColor(0xFF9C9C9C);
                                     ds.setUnderlineText(false);
                                 } catch (Throwable throwable) {
                                     throwable.printStackTrace();
                                 }
                             }

                         }, 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tempSpan;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_vip;
    }


    @Override
    protected boolean isShowAd() {
        return false;
    }

    @Override
    protected String getPlacementId() {
        return "热启动开屏1";
    }

    @Override
    protected String getScenarioId() {
        return "热启动开屏1";
    }

    /**
     * WeChat payment results reach this screen only through the application flag. It is cleared
     * before closing, so each success closes the screen just once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CApplication.getInstance().isWXPaySuccess) {
            CApplication.getInstance().isWXPaySuccess = false;
            onBackPressed();
        }
    }
}
