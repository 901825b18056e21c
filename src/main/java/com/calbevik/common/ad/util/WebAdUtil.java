/*
 * Singleton that loads a landing page into a given WebView with JavaScript on. The URL gets appId,
 * channel and jyId added as encoded query parameters. For example, "page?x=1" with a, c and j
 * becomes "page?x=1&appId=a&channel=c&jyId=j".
 */
package com.calbevik.common.ad.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 投放页面
 */
public class WebAdUtil {

    private static WebAdUtil instance;

    public static WebAdUtil getInstance() {
        if (instance == null) {
            instance = new WebAdUtil();
        }
        return instance;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView webView, Context context, DisplayMetrics displayMetrics, String url, String appId, String channel, String jyId) {
        // A null or empty url leaves the WebView untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Uri.parse(url).buildUpon()
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("jyId", jyId)
                .build().toString());
    }
}
