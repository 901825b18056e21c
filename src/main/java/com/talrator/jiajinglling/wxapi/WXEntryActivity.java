/*
 * Receives the WeChat login callback and turns its authorization code into an app login. The SDK
 * handle built in onCreate routes each incoming Intent, first or later, to onReq or onResp. An
 * Intent the SDK cannot handle, any request, and any response that is not a successful SendAuth
 * result close the screen at once. A valid code is posted as JSON to the login endpoint. The reply
 * is converted, saved under the WX channel and reported to the application's current LoginListener
 * before the activity finishes.
 */
package com.talrator.jiajinglling.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calbevik.common.CApplication;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.model.LoginData;
import com.calbevik.common.model.LoginModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.util.WxData;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 微信登录回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxData.WEIXIN_APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the activity is already
        // running; without it the launch Intent would stay current.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            userLogin(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    private void userLogin(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginChannel", "WX");
        map.put("code", code);
        map.put("packageName", PackageUtils.getPackageName(this));
        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/userLogin")
                .content(new Gson().toJson(map))
                .build()
                .execute(new GenericsCallback<LoginModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("登录失败");
                        // The listener is read from the application each time and may be null, so
                        // a failure is reported only when some screen has registered one.
                        LoginListener listener = CApplication.getInstance().getLoginListener();
                        if (listener != null) {
                            listener.LoginFail();
                        }
                        finish();
                    }

                    @Override
                    public void onResponse(LoginModel response, int id) {
                        // ConvertUtil returns null for a reply whose code is not a success, after
                        // showing its own message or login dialog, so this branch adds no toast.
                        LoginData data = new ConvertUtil<LoginData>(WXEntryActivity.this).convert(response);
                        LoginListener listener = CApplication.getInstance().getLoginListener();
                        if (data == null) {
                            if (listener != null) {
                                listener.LoginFail();
                            }
                            finish();
                            return;
                        }
                        // The login is saved before the listener hears of success, so a listener
                        // that reads the stored login sees the new one.
                        LoginDialog.saveLogin(data, "WX");
                        if (listener != null) {
                            listener.LoginSuccess();
                        }
                        finish();
                    }
                });
    }
}
