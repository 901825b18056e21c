/*
 * Shows a web page whose URL and title come from the intent extras "url" and "title". setLayout
 * supplies the layout, setView finds the WebView, and setData sets it up and loads the page. Ads
 * are switched off for this screen.
 */
package com.calbevik.common.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;

public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setView() {
        setBack();
        webView = fvbi(R.id.webview1);
    }

    @Override
    protected void setData() {
        String title = getIntent().getStringExtra("title");
        // A missing title shows as an empty title.
        setTitle(title == null ? "" : title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setClick() {

    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK to the caller, however the page was left.
        setResult(RESULT_OK);
        super.finish();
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
}
