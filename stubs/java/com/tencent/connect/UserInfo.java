// Stand-in for QQ sign-in UserInfo: answers on the main thread with a nickname made from the token's
// openid and no avatar (the app shows its placeholder).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Built locally here; the real SDK fetches this profile over the network.
     */
    public void getUserInfo(IUiListener listener) {
        String openId = token.getOpenId();
        final JSONObject result = new JSONObject();
        try {
            result.put("nickname", "QQ用户" + openId.substring(openId.length() - 4));
            result.put("figureurl_qq_2", "");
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
}
