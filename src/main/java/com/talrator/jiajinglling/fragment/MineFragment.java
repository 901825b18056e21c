/*
 * Builds the account tab: it fills the user header from stored preferences, asks the server for
 * VIP status, and switches the page between a VIP layout and a non-VIP layout. A non-VIP layout
 * shows buy labels and a native ad. A VIP layout shows the expiry date, renew labels and the
 * customer-service row. Each resume and each time the tab becomes visible re-reads the token
 * preference and calls getVipInfo, whose callback is the only place that decides between the two
 * layouts. Click handlers open web pages, settings, feedback and login dialogs. They also confirm
 * logout or account deletion, or run a two-step question-bank download into LitePal. The instance
 * is registered with EventBus from onCreate to onDestroy, and it posts EventData after logout or
 * deletion and EventType1 after a finished download.
 */
package com.talrator.jiajinglling.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.NativeListener;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.model.EventData;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.jiajinglling.JXJLApplication;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.AboutActivity;
import com.talrator.jiajinglling.activity.AnswerActivity;
import com.talrator.jiajinglling.activity.FeedbackActivity;
import com.talrator.jiajinglling.activity.FreeVipActivity;
import com.talrator.jiajinglling.activity.MainActivity;
import com.talrator.jiajinglling.activity.PicActivity;
import com.talrator.jiajinglling.activity.SetActivity;
import com.talrator.jiajinglling.activity.StartExamActivity;
import com.talrator.jiajinglling.activity.StudyActivity;
import com.talrator.jiajinglling.adapter.MineAdapter;
import com.talrator.jiajinglling.dialog.UpQuestionDialog;
import com.talrator.jiajinglling.jy.AdJyUtils;
import com.talrator.jiajinglling.model.EventType1;
import com.talrator.jiajinglling.model.QuestionData;
import com.talrator.jiajinglling.model.QuestionModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class MineFragment extends BaseFragment {


    private CircleImageView ivCar;
    private TextView tvBuyVip;
    private ImageView imgVip;
    private ImageView imgPhoto;
    private TextView tvNickname;
    private TextView tvUserId;
    private TextView tvTeamTitle;
    private TextView tvVipType;
    private TextView tvTeamContent;
    private LinearLayout cvLoginout;
    private LinearLayout cvDeleteUser;
    private TextView tvVip;
    private TextView tvBeian;
    /**
     * Bound to R.id.tv_haochu; the only change in this code hides it once getVipInfo sees a VIP
     * status.
     */
    private LinearLayout llHapChu;
    /**
     * Ad container: initNative loads into it, and getVipInfo hides it when the user has VIP.
     */
    private ATNativeAdView atNativeAdView;
    private LinearLayout ll_pingjia;
    private RecyclerView rv;
    /**
     * Question-bank upgrade row, visible while the isDownlaodDataNew preference is false and
     * hidden after getBaseData4 stores true.
     */
    private LinearLayout ll_shengji;
    private FrameLayout fl_buy_now;
    private TextView tv_buy_now;
    /**
     * Customer-service row; getVipInfo shows it only for status 1, and logout, deletion and the
     * non-VIP branches hide it.
     */
    private LinearLayout llKefu;
    private TextView tvVsersionName;

    /**
     * Replaced by a new instance on every initNative call, so it only ever refers to the most
     * recent ad load.
     */
    private NativeAdUtil nativeAdUtil;


    /**
     * Every other method here dereferences these fields without null checks, so they must be bound
     * before the data, click or resume code touches them. Note that tvBuyVip is bound to
     * R.id.tv_vip and tvVip to R.id.tv_vip_date.
     */
    @Override
    protected void initView() {
        ivCar = fvbi(R.id.iv_car);
        tvBuyVip = fvbi(R.id.tv_vip);
        imgVip = fvbi(R.id.img_vip);
        imgPhoto = fvbi(R.id.img_user_photo);
        tvNickname = fvbi(R.id.tv_user_nickname);
        tvUserId = fvbi(R.id.tv_user_id);
        tvTeamTitle = fvbi(R.id.tv_team_title);
        tvTeamContent = fvbi(R.id.tv_team_content);
        cvLoginout = fvbi(R.id.ll_user_loginout);
        cvDeleteUser = fvbi(R.id.ll_user_delete_user);
        tvVip = fvbi(R.id.tv_vip_date);
        tvVipType = fvbi(R.id.tv_vip_type);
        tvBeian = fvbi(R.id.tv_beian);
        llHapChu = fvbi(R.id.tv_haochu);
        atNativeAdView = fvbi(R.id.native_ad_view);
        ll_pingjia = fvbi(R.id.ll_pingjia);
        ll_shengji = fvbi(R.id.ll_shengji);
        fl_buy_now = fvbi(R.id.fl_buy_now);
        tv_buy_now = fvbi(R.id.tv_buy_now);
        rv = fvbi(R.id.rv);
        llKefu = fvbi(R.id.kefu);
    }

    /**
     * Loads and shows one native ad into atNativeAdView when the app-wide switch for the "原生"
     * placement allows it. The size is read from the view at call time, and Android reports 0 for
     * both values before the view has been laid out. Once loading succeeds the ad is shown at
     * once. The close and failure callbacks do nothing, so a failed load leaves the container as
     * it was.
     */
    private void initNative() {
        nativeAdUtil = new NativeAdUtil();
        int width = atNativeAdView.getWidth();
        int height = atNativeAdView.getHeight();
        // The same placement key is passed to the switch check, the loader and showNativeAd;
        // changing one without the others would decouple the switch from the ad that is loaded.
        if (CApplication.getInstance().isShowAd("原生")){
            nativeAdUtil.loadNativeAd(mContext, "原生", width,height,atNativeAdView, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    nativeAdUtil.showNativeAd("原生", new NativeListener() {
                        @Override
                        public void onCloseAd(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

                        }
                    });
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {

                }
            });
        }

    }

    /**
     * Runs the one-off setup: the free-VIP entry is shown only when the application's
     * sendVipSwitch is on, the upgrade row is synced with the download flag, and the feature grid
     * is built.
     */
    @Override
    protected void initData() {
        if (CApplication.getInstance().sendVipSwitch) {
            ll_pingjia.setVisibility(View.VISIBLE);
        } else {

            ll_pingjia.setVisibility(View.GONE);
        }

        checkIsDownlaodDataNew();
        // The version label is fixed text here, not read from the installed package, so it must be
        // edited by hand when the app version changes.
        tvBeian.setText("版本号: V" + "4.6" + " 皖ICP备2021003538号-36A");

        LogUtils.e("isVip:" + JyUtil.INSTANCE.isVip());

        initRv();
    }

    /**
     * The flag defaults to false, so on a fresh install, or after deleteUser clears every
     * preference, the upgrade row is visible until a full download succeeds.
     */
    private void checkIsDownlaodDataNew() {
        boolean isDownlaod = (boolean) SPUtils.getParam("isDownlaodDataNew", false);
        if (!isDownlaod) {
            ll_shengji.setVisibility(View.VISIBLE);
        } else {
            ll_shengji.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initClick() {
        // Opens the customer-service page in WebActivity, which takes its heading from "title" and
        // its page from "url" in the bundle.
        llKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "实时客服");
                bundle.putString("url", "http://support.example/chatlink.html");
                toClass(WebActivity.class, bundle);
            }
        });


        // Confirming the upgrade dialog starts the download chain with type_6; getBaseData1 itself
        // checks the flag again, so a second confirm after success only shows the already-latest
        // toast.
        fvbi(R.id.ll_shengji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpQuestionDialog dialog = new UpQuestionDialog();
                // Kotlin Function0<Unit> implemented from Java: returning null is accepted because
                // the caller ignores the value.
                dialog.setConfirm(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        getBaseData1("type_6");
                        return null;
                    }
                });
                // showNow commits the dialog transaction immediately instead of queueing it.
                dialog.showNow(getChildFragmentManager(), "upQuestionDialog");

            }
        });

        fvbi(R.id.ll_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(SetActivity.class);
            }
        });

        fvbi(R.id.ll_pingjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFree();
            }
        });

        //点击登录
        fvbi(R.id.ll_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is inferred from the displayed nickname, so a logged-in user's tap
                // does nothing; the placeholder "未登录" must stay identical to the text set by
                // onResume, loginOut, deleteUser and the login callbacks.
                if (tvNickname.getText().toString().equals("未登录")) {
                    LoginDialog loginDialog = new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            // The dialog is expected to store token, nickname, headimgurl and
                            // userNumber before calling back; a non-empty token is the sole test
                            // of a successful login, the same test onResume uses.
                            if (!SPUtils.getParam("token", "").toString().isEmpty()) {

                                if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                    tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                                }else {
                                    tvNickname.setText("未登录");
                                }
                                if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                    // A headimgurl of exactly "1" selects the bundled logo
                                    // drawable; any other non-empty value is handed to the loader
                                    // as an image address.
                                    if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                        ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                                    } else {
                                        ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                                    }

                                }
                                // An empty userNumber leaves the ID text untouched, so whatever it
                                // showed before stays.
                                if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                    tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                                }
                                cvDeleteUser.setVisibility(View.VISIBLE);
                                cvLoginout.setVisibility(View.VISIBLE);
                                // VIP status is fetched right after login so the buy, renew and ad
                                // areas switch without waiting for the next resume.
                                getVipInfo();

                                // Both callbacks are empty, so nothing in this fragment reacts to
                                // how the member-info request ends.
                                JyUtil.INSTANCE.getMemberInfo(requireContext(), new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        return null;
                                    }
                                }, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        return null;
                                    }
                                });


                            } else {
                                tvNickname.setText("未登录");
                                tvVip.setText("驾校精灵·VIP会员");
                                tvVipType.setVisibility(View.GONE);
                                cvDeleteUser.setVisibility(View.GONE);
                                cvLoginout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void LoginFail() {

                        }
                    });
                    loginDialog.show();
                }
            }
        });

        fvbi(R.id.ll_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement, privacy, feedback and about entries all set isBack and
                // setBackFromSec(true) around the launch; the customer-service, settings, free-VIP
                // and VIP entries do not.
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "http://privacy-2.example/prod-api/privacy/index/0012");
                toClass(WebActivity.class, bundle);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });



        fvbi(R.id.ll_user_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", "http://privacy-1.example/prod-api/privacy/index/0011");
                toClass(WebActivity.class, bundle);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });
        fvbi(R.id.ll_user_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                toClass(FeedbackActivity.class);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });
        fvbi(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });

        // Logout and account deletion each go through a confirmation dialog; only the confirm
        // button calls the network method, and cancel does nothing.
        cvLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicTextDialog publicTextDialog = new PublicTextDialog(mContext, "提示", "是否确认退出当前用户", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        loginOut();
                    }

                    @Override
                    public void cancleClick() {

                    }
                });
                publicTextDialog.show();

            }
        });

        cvDeleteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicTextDialog publicTextDialog = new PublicTextDialog(mContext, "提示", "是否确认注销账户，注销后不可恢复", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        deleteUser();
                    }

                    @Override
                    public void cancleClick() {

                    }
                });
                publicTextDialog.show();
            }
        });
        fvbi(R.id.ll_to_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(VipActivity.class);
            }
        });

        fvbi(R.id.fl_buy_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(VipActivity.class);
            }
        });

        // The VIP-type label acts as an upgrade-to-login entry only for the "YK" login channel;
        // for any other channel the tap is ignored.
        tvVipType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                    LoginDialog loginDialog = new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            // Same header refresh as the login entry above, except that no
                            // member-info request follows.
                            if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                                if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                    tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                                }else {
                                    tvNickname.setText("未登录");
                                }
                                if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                    if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                        ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                                    } else {
                                        ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                                    }

                                }
                                if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                    tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                                }
                                cvDeleteUser.setVisibility(View.VISIBLE);
                                cvLoginout.setVisibility(View.VISIBLE);
                                getVipInfo();
                            } else {
                                tvNickname.setText("未登录");
                                tvVip.setText("驾校精灵·VIP会员");
                                tvVipType.setVisibility(View.GONE);
                                cvDeleteUser.setVisibility(View.GONE);
                                cvLoginout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void LoginFail() {

                        }
                    });
                    loginDialog.show();
                }
            }
        });

    }

    /**
     * Posts an empty body to the logout endpoint behind a progress dialog. Local state changes
     * only when the parsed response code is 200; an error or any other code only dismisses the
     * dialog, plus a failure toast on error.
     */
    private void loginOut() {
        showDialog("提示", "退出登录中，请稍后....");
        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/userLogout")
                .content("")
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();
                ToastUtil.showShortToast("退出失败");
            }

            @Override
            public void onResponse(PublicData response, int id) {
                dissmiss();
                // The converted result is discarded here; the success test reads the code from the
                // raw response instead.
                new ConvertUtil<PublicData>(mContext).convert(response);
                if (response.getCode() == 200) {
                    // Checked before the isVip preference is reset a few lines below, so the
                    // floating view is requested only when the app still reports the user as VIP
                    // at this point.
                    if (CApplication.getInstance().getIsVip() && getActivity() != null) {
                        ((BaseActivity) getActivity()).showFloat();
                    }

                    // Only token, isVip and loginChannel are reset; nickname, headimgurl and
                    // userNumber stay stored, but onResume shows the logged-out header because it
                    // tests the token first.
                    SPUtils.setParam("token", "");
                    SPUtils.setParam("isVip", false);
                    SPUtils.setParam("loginChannel", "");
                    imgPhoto.setImageResource(R.mipmap.icon_user_photo_bg);
                    tvNickname.setText("未登录");
                    tvUserId.setText("");
                    tvVip.setText("驾校精灵·VIP会员");
                    tvVipType.setVisibility(View.GONE);
                    ToastUtil.showShortToast("退出成功");
                    cvDeleteUser.setVisibility(View.GONE);
                    cvLoginout.setVisibility(View.GONE);
                    imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                    tvBuyVip.setText("立即购买");
                    fl_buy_now.setVisibility(View.VISIBLE);
                    tv_buy_now.setText("立即开通");

                    JyUtil.INSTANCE.clearTeamInfo();

                    // EventData(true) goes to every subscriber; this fragment's own handler is
                    // empty, so only other listeners react.
                    EventData data = new EventData(true);
                    EventBus.getDefault().post(data);
                    llKefu.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same request pattern as loginOut against the delete-account endpoint, but success clears
     * every preference through SPUtils.clearAll rather than three keys.
     */
    private void deleteUser() {
        showDialog("提示", "注销用户中，请稍后....");

        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/deleteUser")
                .content("")
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();
                ToastUtil.showShortToast("注销失败");
            }

            @Override
            public void onResponse(PublicData response, int id) {
                dissmiss();
                new ConvertUtil<PublicData>(mContext).convert(response);
                if (response.getCode() == 200) {
                    // clearAll also removes isDownlaodDataNew and the login keys, so the next
                    // checkIsDownlaodDataNew shows the upgrade row again and toFree treats the
                    // user as logged out.
                    SPUtils.clearAll();
                    imgPhoto.setImageResource(R.mipmap.icon_user_photo_bg);
                    tvNickname.setText("未登录");
                    ToastUtil.showShortToast("注销成功");
                    cvDeleteUser.setVisibility(View.GONE);
                    cvLoginout.setVisibility(View.GONE);
                    tvVip.setText("驾校精灵·VIP会员");
                    tvVipType.setVisibility(View.GONE);
                    tvUserId.setText("");
                    imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                    tvBuyVip.setText("立即购买");
                    fl_buy_now.setVisibility(View.VISIBLE);
                    tv_buy_now.setText("立即开通");

                    JyUtil.INSTANCE.clearTeamInfo();

                    if (CApplication.getInstance().getIsVip() && getActivity() != null) {
                        ((BaseActivity) getActivity()).showFloat();
                    }

                    EventData data = new EventData(true);
                    EventBus.getDefault().post(data);
                    llKefu.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rebuilds the header from preferences on every resume. When logged in it defers the ad and
     * VIP layout to getVipInfo. When logged out it resets the header and loads the native ad
     * straight away.
     */
    @Override
    public void onResume() {
        super.onResume();
        //代表登录了。携带了用户Token,无需跳转。
        if (!SPUtils.getParam("token", "").toString().isEmpty()) {

            if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                tvNickname.setText(SPUtils.getParam("nickname", "").toString());
            }else {
                tvNickname.setText("未登录");
            }
            if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                    ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                } else {
                    ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                }

            }
            if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
            }
            cvDeleteUser.setVisibility(View.VISIBLE);
            cvLoginout.setVisibility(View.VISIBLE);
            // Only the "YK" channel reveals the VIP-type label here; other channels leave its
            // current visibility until getVipInfo sets it.
            if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                tvVipType.setVisibility(View.VISIBLE);
            }
            getVipInfo();
        } else {
            tvNickname.setText("未登录");
            tvVip.setText("驾校精灵·VIP会员");
            // INVISIBLE, unlike the GONE used elsewhere, keeps the label's space in the layout
            // while logged out.
            tvVipType.setVisibility(View.INVISIBLE);
            cvDeleteUser.setVisibility(View.GONE);
            cvLoginout.setVisibility(View.GONE);
            //原生广告
            initNative();
        }


    }

    //获取用户VIP信息
    private void getVipInfo() {
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/getUserVipStatus")
                .content("")
                .build().execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();

            }

            @Override
            public void onResponse(UserVipModel response, int id) {
                dissmiss();
                // ConvertUtil unwraps the payload from the response model; a null result sends the
                // flow to the final no-data branch.
                UserVipData userVipData = new ConvertUtil<UserVipData>(mContext).convert(response);
                if (userVipData != null) {
                    LogUtils.json((userVipData));
                    //拥有VIP
                    if (userVipData.getStatus() == 1) {
                        // The label keeps only the first ten characters of the end time followed
                        // by "到期".
                        tvVip.setText(userVipData.getEndTime().substring(0, 10) + "到期");
                        llHapChu.setVisibility(View.GONE);
                        SPUtils.setParam("isVip", true);
                        imgVip.setImageResource(R.mipmap.icon_vip_bg);
                        tvBuyVip.setText("立即续费");
                        tvVip.setVisibility(View.VISIBLE);

                        if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                            tvVipType.setVisibility(View.VISIBLE);
                        } else {
                            tvVipType.setVisibility(View.GONE);
                        }

                        // An end time containing "2080" hides the buy-now block entirely; any
                        // other end time keeps it visible with the renew wording.
                        if (userVipData.getEndTime().contains("2080")) {
                            fl_buy_now.setVisibility(View.GONE);
                        } else {
                            fl_buy_now.setVisibility(View.VISIBLE);
                            tv_buy_now.setText("立即续费");
                        }
                        // Counterpart of the showFloat call made on logout and deletion; skipped
                        // when the fragment is no longer attached to an activity.
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).detachFloat();
                        }
                        atNativeAdView.setVisibility(View.GONE);
                        llKefu.setVisibility(View.VISIBLE);
                    } else {
                        // Every non-VIP response starts a fresh ad load, so each resume or tab
                        // switch by a non-VIP user requests a new ad.
                        initNative();
                        SPUtils.setParam("isVip", false);
                        tvVip.setText("驾校精灵·VIP会员");
                        imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                        tvBuyVip.setText("立即购买");
                        fl_buy_now.setVisibility(View.VISIBLE);
                        tv_buy_now.setText("立即开通");
                        if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                            tvVipType.setVisibility(View.VISIBLE);
                        } else {
                            tvVipType.setVisibility(View.GONE);
                        }

                        llKefu.setVisibility(View.GONE);
                    }
                } else {
                    //没有vip --显示广告
                    initNative();
                    SPUtils.setParam("isVip", false);
                    tvVip.setText("驾校精灵·VIP会员");
                    tvVipType.setVisibility(View.GONE);
                    imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                    tvBuyVip.setText("立即购买");
                    fl_buy_now.setVisibility(View.VISIBLE);
                    tv_buy_now.setText("立即开通");
                    llKefu.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Registration here pairs with the unregister in onDestroy; EventBus throws if the same
     * subscriber is registered twice, so the two must stay in these matching lifecycle callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each time the host marks this tab as visible, VIP status is fetched again and the upgrade
     * row is re-synced with the download flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getVipInfo();
            checkIsDownlaodDataNew();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {

    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * Opens the free-VIP page only for a logged-in user. Either an empty token or a stored userId
     * of 0 shows a toast and a login dialog, and the method returns. The page opens from the
     * dialog's success callback, which does not repeat either check.
     */
    private void toFree() {
        if (((String)(SPUtils.getParam("token", ""))).isEmpty()){
            ToastUtil.showShortToast("请先登录");
            LoginDialog loginDialog=new LoginDialog(requireContext(), new LoginListener() {
                @Override
                public void LoginSuccess() {
                    jump();
                }
                @Override
                public void LoginFail() {

                }
            });
            loginDialog.show();
            return;
        }

        if ((long)SPUtils.getParam("userId",0L)==0){
            ToastUtil.showShortToast("请先登录");
            LoginDialog loginDialog=new LoginDialog(requireContext(), new LoginListener() {
                @Override
                public void LoginSuccess() {
                    jump();
                }
                @Override
                public void LoginFail() {

                }
            });
            loginDialog.show();
            return;
        }
        jump();
    }

    /**
     * Launched from the host activity rather than this fragment, so no result is routed back here.
     */
    private void jump(){
        requireActivity().startActivity(new Intent(requireActivity(), FreeVipActivity.class));

    }

    /**
     * First step of the question-bank upgrade; it is skipped with an already-latest toast once the
     * flag is true. It requests page 1 with up to 5000 questions of the given type. A non-empty
     * answer replaces all stored QuestionData rows and hands on to getBaseData4 with type_5 while
     * the progress dialog stays open. An error or empty list dismisses the dialog with a failure
     * toast.
     */
    private void getBaseData1(String type) {
        boolean isDownlaod = (boolean) SPUtils.getParam("isDownlaodDataNew", false);
        if (!isDownlaod) {
            showDialog("提示", "获取基础数据中，请稍后...");
            Map params = new HashMap<String, Object>();
            params.put("pageNum", "1");
            params.put("pageSize", "5000");
            params.put("type", type);
            HttpBuiler.getBuilder("https://api.example/yg-api/app/newDriving/getQuestions", params)
                    .build().execute(new GenericsCallback<QuestionModel>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dissmiss();
                    ToastUtil.showShortToast("获取题库失败,请重试");
                }

                @Override
                public void onResponse(QuestionModel response, int id) {
                    List<QuestionData> questionDataList = new ConvertUtil<List<QuestionData>>(mContext).convert(response);
                    if (questionDataList != null && questionDataList.size() > 0) {
                        // Wiping before saving means the table holds only this type's rows. If
                        // step two then fails, the flag stays false and the row stays visible, and
                        // a retry wipes and starts over.
                        LitePal.deleteAll(QuestionData.class);
                        for (QuestionData questionData : questionDataList) {
                            questionData.save();
                        }

                        // The dialog is not dismissed here; getBaseData4 dismisses it once the
                        // second request finishes.
                        getBaseData4("type_5");

                    } else {
                        dissmiss();
                        ToastUtil.showShortToast("获取题库失败,请重试");
                    }
                }
            });
        } else {

            ToastUtil.showShortToast("已是最新题库");

        }
    }

    /**
     * Second step of the upgrade. It fetches the given type with the same paging as step one and
     * appends the rows without deleting anything, leaving both types in the table. Only a
     * non-empty answer marks the upgrade done, notifies listeners and hides the row. The progress
     * dialog is dismissed at the end of both response branches and in onError.
     */
    private void getBaseData4(String type) {

        Map params = new HashMap<String, Object>();
        params.put("pageNum", "1");
        params.put("pageSize", "5000");
        params.put("type", type);
        HttpBuiler.getBuilder("https://api.example/yg-api/app/newDriving/getQuestions", params)
                .build().execute(new GenericsCallback<QuestionModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();
                ToastUtil.showShortToast("获取题库失败,请重试");
            }

            @Override
            public void onResponse(QuestionModel response, int id) {
                List<QuestionData> questionDataList = new ConvertUtil<List<QuestionData>>(mContext).convert(response);
                if (questionDataList != null && questionDataList.size() > 0) {
                    // The flag is written before the rows are saved, so an interruption during the
                    // loop would still leave the upgrade marked as done.
                    SPUtils.setParam("isDownlaodDataNew", true);
                    for (QuestionData questionData : questionDataList) {
                        questionData.save();
                    }


                    // EventType1 lets other screens holding question data know the bank changed;
                    // nothing in this fragment subscribes to it.
                    EventType1 eventType1 = new EventType1();
                    EventBus.getDefault().post(eventType1);

                    ll_shengji.setVisibility(View.GONE);
                    ToastUtil.showShortToast("升级成功");



                } else {
                    ToastUtil.showShortToast("获取题库失败,请重试");
                }
                dissmiss();
            }
        });
    }

    /**
     * Builds the shortcut grid from the twelve values 0 to 11, laid out four per row, giving three
     * rows. A click from a non-VIP user always opens the VIP purchase page whatever the cell. For
     * VIP users the position picks the target, and the MainActivity casts require this fragment to
     * be hosted by MainActivity.
     */
    private void initRv() {
        List<Integer> datalist = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            datalist.add(i);
        }
        MineAdapter homeAdapter = new MineAdapter(datalist);
        rv.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        rv.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LogUtils.e(position);

                if (!CApplication.getInstance().getIsVip()){
                    toClass(VipActivity.class);
                }else {
                    switch (position) {
                    // Positions 0 and 11 both switch the main pager to page 1.
                    case 0: {
                        //题库模块
                        ((MainActivity)requireActivity()).setCurrentItem(1);
                        break;
                    }
                    // Positions 1 and 3 share the same call and differ only in the boolean, false
                    // for ordered practice and true for random practice.
                    case 1: {
                        //顺序练习
                        ((MainActivity)requireActivity()).setThirdFragmentItem(1,false);
                        break;
                    }
                    // Position 2 selects item 2 instead, for the simulated exam, also with false.
                    case 2: {
                        //仿真模拟考试
                        ((MainActivity)requireActivity()).setThirdFragmentItem(2,false);
                        break;
                    }
                    case 3: {
                        //随机练习
                        ((MainActivity)requireActivity()).setThirdFragmentItem(1,true);
                        break;
                    }
                    // StartExamActivity receives type 1 in its bundle.
                    case 4: {
                        //跳转背题模式
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        toClass(StartExamActivity.class, bundle);
                        break;
                    }
                    // Nothing is opened for this cell; it only confirms with a toast.
                    case 5: {
                        //纯净无广
                        ToastUtil.showShortToast("纯净无广已解锁");
                        break;
                    }
                    // Positions 6 and 8 open StudyActivity and differ only in the
                    // StudyActivityType extra, 1 or 2.
                    case 6: {

                        Intent intent = new Intent(getActivity(), StudyActivity.class);
                        intent.putExtra("StudyActivityType", 1);
                        startActivity(intent);
                        break;
                    }
                    // Positions 7 and 9 open AnswerActivity with type 1; sizeType is 500 here and
                    // 100 for position 9.
                    case 7: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putInt("sizeType", 500);
                        toClass(AnswerActivity.class, bundle);
                        break;
                    }
                    case 8: {
                        Intent intent = new Intent(getActivity(), StudyActivity.class);
                        intent.putExtra("StudyActivityType", 2);
                        startActivity(intent);
                        break;
                    }
                    case 9: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putInt("sizeType", 100);
                        toClass(AnswerActivity.class, bundle);
                        break;
                    }
                    // Position 10 opens PicActivity with no extras.
                    case 10: {
                        //图文详解
                        toClass(PicActivity.class);
                        break;
                    }
                    case 11: {
                        //题库模块
                        ((MainActivity)requireActivity()).setCurrentItem(1);
                        break;
                    }
                    // Unreachable for the twelve cells built above; any cell added to the list
                    // must also get a case here or its click does nothing for VIP users.
                    default:
                        break;
                    }
                }
            }
        });
    }
}
