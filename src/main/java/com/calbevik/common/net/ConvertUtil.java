/*
 * Unwraps server replies held in a ResultBase envelope by their status code: 200 returns the data,
 * 10000 clears the stored login values and opens a login dialog, 555 is ignored, and other codes
 * surface a message. Every branch except 200 returns null, so callers must null-check the result.
 * The String overloads first parse the JSON through JsonUtil. The one-argument String form passes
 * a consumer that does nothing, so messages for unhandled codes are dropped.
 */
package com.calbevik.common.net;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;

import java.util.function.Consumer;

public class ConvertUtil<T> {
    /**
     * Used only by toLogin to build the dialog, so it has to be a context that can show a dialog.
     */
    private Context context;

    public ConvertUtil(Context context) {
        this.context = context;
    }

    public T convert(String result) {
        return convert(result, new Consumer<String>() {
            @Override
            public void accept(String s) {
            }
        });
    }

    public T convert(ResultBase<T> result) {
        // Code 10000 resets all five stored login keys to empty or false before the toast, so
        // later reads see a logged-out state even if the dialog is dismissed.
        if (result.getCode() == 10000) {
            SPUtils.setParam("token", "");
            SPUtils.setParam("isVip", false);
            SPUtils.setParam("headimgurl", "");
            SPUtils.setParam("loginChannel", "");
            SPUtils.setParam("nickname", "");
            ToastUtil.showShortToast(result.getMessage());
            toLogin();
        } else if (result.getCode() == 200) {
            return result.getData();
        } else if (result.getCode() == 500) {
            // For 500 this overload prefers the server's message and falls back to the fixed text
            // when it is null or empty, while the String overload always shows the fixed text.
            if (result.getMessage() != null && !result.getMessage().isEmpty())
                ToastUtil.showShortToast(result.getMessage());
            else
                ToastUtil.showShortToast("服务器内部错误");
        } else if (result.getCode() == 555) {

        } else if (result.getCode() == 7000) {
            ToastUtil.showShortToast(result.getMessage());
        } else {
            ToastUtil.showShortToast(result.getMessage());
        }
        return null;
    }

    public T convert(String result, Consumer<String> action) {
        ResultBase<T> result1 = JsonUtil.fromJson(result, new TypeReference<ResultBase<T>>() {
        });
        if (result1.getCode() == 10000) {
            SPUtils.setParam("token", "");
            SPUtils.setParam("isVip", false);
            SPUtils.setParam("headimgurl", "");
            SPUtils.setParam("loginChannel", "");
            SPUtils.setParam("nickname", "");
            ToastUtil.showShortToast(result1.getMessage());
            toLogin();
        } else if (result1.getCode() == 200) {
            return result1.getData();
        } else if (result1.getCode() == 500) {
            ToastUtil.showShortToast("服务器内部错误");
        } else if (result1.getCode() == 555) {

        } else {
            // Codes outside 10000, 200, 500 and 555, for example 7000, go to the caller's action
            // instead of a toast.
            action.accept(result1.getMessage());
        }
        return null;
    }

    private void toLogin() {
        // The dialog is shown without waiting for it, so convert returns null right after.
        new LoginDialog(context, new LoginListener() {
            @Override
            public void LoginFail() {
            }

            @Override
            public void LoginSuccess() {
            }
        }).show();
    }
}
