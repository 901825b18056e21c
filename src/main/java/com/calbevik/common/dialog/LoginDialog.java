/*
 * Login dialog offering WeChat, QQ and guest sign-in. WeChat only sends an auth request and
 * dismisses; QQ reads the openid, then the profile, and passes both to userLogin; guest login goes
 * straight to userLogin with channel YK. userLogin posts a JSON body, saveLogin stores the
 * returned user in SPUtils, and the listener hears LoginSuccess or LoginFail.
 */
package com.calbevik.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.model.LoginData;
import com.calbevik.common.model.LoginModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.DeviceIdUtil;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.util.WxData;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoginDialog extends Dialog {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private final Context context;
    private final LoginListener listener;
    private Tencent tencent;

    public LoginDialog(Context context, LoginListener listener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
        setContentView(R.layout.dialog_login_layout);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ll_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxLogin();
            }
        });
        findViewById(R.id.ll_login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqLogin();
            }
        });
        findViewById(R.id.tv_tourist_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest login uses no third-party SDK: the device id is sent as openId, with
                // nickname and avatar empty.
                userLogin("YK", DeviceIdUtil.getDeviceId(context), "", "");
            }
        });
    }

    //微信登录，回调在WXEntryActivity中通过CApplication的LoginListener返回
    private void wxLogin() {
        // The API object is created and registered on every tap; if WeChat is missing the method
        // returns before storing the listener or dismissing, so the dialog stays open for another
        // choice.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WxData.WEIXIN_APP_ID, true);
        api.registerApp(WxData.WEIXIN_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToast("您还未安装微信客户端");
            return;
        }
        // Stored before sendReq so the listener is in place when the reply arrives; this dialog is
        // dismissed right after and takes no part in the result.
        CApplication.getInstance().setLoginListener(listener);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WxData.SCOPE;
        req.state = WxData.STATE;
        api.sendReq(req);
        dismiss();
    }

    //QQ登录
    private void qqLogin() {
        // A fresh Tencent instance on each attempt, kept in the field because the nested profile
        // request needs its QQ token.
        tencent = Tencent.createInstance(QQ_APP_ID, context);
        // The context is cast to Activity, so this dialog must be built with an Activity context
        // or the QQ button throws ClassCastException.
        tencent.login((Activity) context, "all", new IUiListener() {
            @Override
            public void onComplete(Object o) {
                final String openId;
                try {
                    // The openid is read from the login reply before any profile request; a reply
                    // without it ends in loginFail.
                    openId = new JSONObject(o.toString()).getString("openid");
                } catch (JSONException e) {
                    loginFail();
                    return;
                }
                UserInfo userInfo = new UserInfo(context, tencent.getQQToken());
                userInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        try {
                            JSONObject info = new JSONObject(o.toString());
                            // A missing nickname becomes an empty string; the avatar prefers
                            // figureurl_qq_2, falls back to figureurl_qq_1, and is empty when
                            // neither key exists.
                            userLogin("QQ", openId, info.optString("nickname"),
                                    info.optString("figureurl_qq_2", info.optString("figureurl_qq_1")));
                        } catch (JSONException e) {
                            loginFail();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        loginFail();
                    }

                    // Cancelling either QQ step is silent: no toast, no listener call, and the
                    // dialog stays open.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onWarning(int i) {

                    }
                });
            }

            @Override
            public void onError(UiError uiError) {
                loginFail();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    //服务端登录
    private void userLogin(String loginChannel, String openId, String nickname, String headimgurl) {
        // Every channel sends the same five keys, with packageName taken from the running app.
        Map<String, Object> map = new HashMap<>();
        map.put("loginChannel", loginChannel);
        map.put("openId", openId);
        map.put("nickname", nickname);
        map.put("headimgurl", headimgurl);
        map.put("packageName", PackageUtils.getPackageName(context));
        // The interceptor from HttpBuiler.initClient swaps the host when BACKEND_URL is set and
        // adds the token header.
        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/userLogin")
                .content(new Gson().toJson(map))
                .build()
                .execute(new GenericsCallback<LoginModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loginFail();
                    }

                    @Override
                    public void onResponse(LoginModel response, int id) {
                        LoginData data = new ConvertUtil<LoginData>(context).convert(response);
                        // A null conversion calls LoginFail directly, without the toast that
                        // loginFail shows, and leaves the dialog open.
                        if (data == null) {
                            listener.LoginFail();
                            return;
                        }
                        // Saved before LoginSuccess so a listener reading SPUtils already sees the
                        // new token, which the interceptor also sends from the next request.
                        saveLogin(data, loginChannel);
                        dismiss();
                        listener.LoginSuccess();
                    }
                });
    }

    /** Keeps the logged-in user (any channel's login answer) and says so. */
    public static void saveLogin(LoginData data, String loginChannel) {
        // Each null is replaced by a default (empty string, 0L or false), so every key is written
        // and values from an earlier login never linger; Boolean.TRUE.equals below turns both null
        // and false into false.
        SPUtils.setParam("token", data.getToken() == null ? "" : data.getToken());
        SPUtils.setParam("userId", data.getUserId() == null ? 0L : data.getUserId());
        SPUtils.setParam("userNumber", data.getUserNumber() == null ? "" : data.getUserNumber());
        SPUtils.setParam("nickname", data.getNickname() == null ? "" : data.getNickname());
        SPUtils.setParam("headimgurl", data.getHeadimgurl() == null ? "" : data.getHeadimgurl());
        SPUtils.setParam("loginChannel", loginChannel);
        SPUtils.setParam("isVip", Boolean.TRUE.equals(data.getIsVip()));
        ToastUtil.showShortToast("登录成功");
    }

    /**
     * Shows the toast and calls LoginFail but does not dismiss, so the user can try another
     * channel.
     */
    private void loginFail() {
        ToastUtil.showShortToast("登录失败");
        listener.LoginFail();
    }
}
