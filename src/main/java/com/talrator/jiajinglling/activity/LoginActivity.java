/*
 * Offers WeChat and QQ sign-in. setData registers the app with WeChat and listens for a refresh
 * broadcast that repeats the registration, and the WeChat button sends an authorization request
 * through that API. The QQ button creates a Tencent instance, logs in, stores the returned openid
 * and token on it, then requests the user's profile, which is only logged. onActivityResult passes
 * QQ results to the Tencent SDK, and onDestroy unregisters the receiver that setData registered.
 */
package com.talrator.jiajinglling.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.talrator.jiajinglling.R;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity
{
    /**
     * Created in regToWx during setData, and the WeChat click handler uses it, so it is null until
     * setData has run.
     */
    private IWXAPI api;
    /**
     * Replaced on every QQ button press, and the login callbacks read whichever instance is
     * current.
     */
    private Tencent mTencent;
    /**
     * Held so onDestroy can unregister the same receiver instance that regToWx registered.
     */
    private BroadcastReceiver refreshReceiver;

    @Override
    protected void setView()
    {

    }

    @Override
    protected void setData()
    {
        regToWx();
    }

    @Override
    protected void setClick()
    {
        fvbi(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        fvbi(R.id.ll_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for profile access, and the state string is echoed back in
                // the WeChat response so the reply can be matched to this request.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_jiakaobaodian";
                api.sendReq(req);
            }
        });

        fvbi(R.id.ll_login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);

                mTencent.login(LoginActivity.this, "all", new IUiListener() {

                    @Override
                    public void onComplete(Object o)
                    {
                        String openid = null;
                        String accesstoken = null;
                        String time = null;
                        // the response carries the access token, so it is not logged
                        Log.e("qqlogin1", "onComplete");
                        try {
                            // Reads openid, access_token and expires_in from the login response;
                            // if any is missing or mistyped, the JSONException is rethrown
                            // unchecked and the profile request below never starts.
                            JSONObject jb = new JSONObject(o.toString());
                            openid = jb.getString("openid");
                            accesstoken = jb.getString("access_token");
                            int expires = jb.getInt("expires_in");
                            // setAccessToken takes the lifetime as a string, so an expires_in of
                            // 3600 is passed as "3600".
                            time = expires + "";
                            mTencent.setOpenId(openid);
                            mTencent.setAccessToken(accesstoken, time);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // UserInfo is built from the token just set on mTencent, so this must come
                        // after setOpenId and setAccessToken.
                        UserInfo mInfo = new UserInfo(LoginActivity.this, mTencent.getQQToken());
                        mInfo.getUserInfo(new IUiListener() {
                            @Override
                            public void onComplete(Object o)
                            {
                                Log.e("qqlogin1", o.toString());
                            }
                            @Override
                            public void onError(UiError uiError) {

                            }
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
                        Log.e("qqlogin1", uiError.toString());
                    }
                    @Override
                    public void onCancel() {

                        Log.e("qqlogin1", "onCancel");
                    }

                    @Override
                    public void onWarning(int i)
                    {
                        Log.e("qqlogin1", "onWarning");
                    }
                });
            }
        });


    }


    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Keeps the registration current: each ACTION_REFRESH_WXAPP broadcast repeats registerApp
        // on the same api object, and the receiver stays registered until onDestroy.
        registerReceiver(refreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Expects regToWx to have run in setData, since refreshReceiver is assigned only there.
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // QQ login and app bar request codes
        if (requestCode == 11101 ||
                requestCode == 10102) {
            // Hands the QQ result to the Tencent SDK, which reports it to this listener, while
            // other request codes go straight to the super call.
            Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
                @Override
                public void onComplete(Object o)
                {
                    // the result carries the access token, so it is not logged
                    Log.e("qqlogin", "complete");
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
                public void onWarning(int i)
                {
                    Log.e("qqlogin", "warning");
                }
            });
        }
        // Runs for every request code, including the QQ ones, after any Tencent handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getPlacementId()
    {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId(){
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd()
    {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    @Override
    protected int setLayout()
    {
        return R.layout.activity_login;
    }
}
