/*
 * Shows short or long toasts with the application context from CApplication, so callers need no
 * Context of their own.
 */
package com.calbevik.common.util;

import android.widget.Toast;

import com.calbevik.common.CApplication;

public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(CApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(CApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
