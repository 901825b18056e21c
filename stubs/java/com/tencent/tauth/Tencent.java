// Stand-in for QQ sign-in Tencent: login answers on the main thread with the openid of this install
// (a random id kept in preferences), a fresh access token and its lifetime.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class Tencent {

    private final QQToken qqToken;

    private Tencent(QQToken qqToken) {
        this.qqToken = qqToken;
    }

    public static Tencent createInstance(String appId, Context context) {
        QQToken token = new QQToken();
        token.setOpenId(deviceOpenId(context));
        return new Tencent(token);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("openid", qqToken.getOpenId());
            result.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
            result.put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    /**
     * Ignores the token and its lifetime, unlike the QQ SDK, which stores them on the QQToken.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /**
     * Does nothing and never calls the listener, unlike the QQ SDK, which hands it the sign-in
     * result.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }

    private static String deviceOpenId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("tencent_qq", Context.MODE_PRIVATE);
        String openId = sp.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            sp.edit().putString("openid", openId).commit();
        }
        return openId;
    }
}
