/*
 * Application class of the app, built on CApplication. onCreate stores the package's version code
 * and sets up the HTTP client. LitePal, ATSDK, the WebView directory and UMConfigure each have
 * their own init method, which onCreate does not call, so callers choose when they run.
 */
package com.talrator.jiajinglling;

import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.net.HttpBuiler;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class JXJLApplication extends CApplication {

    public static JXJLApplication getInstance() {
        return (JXJLApplication) CApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Looks up the app's own package; on failure the version is not set and the error is
            // only printed.
            setVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HttpBuiler.initClient(this);
    }

    public void initLitePal() {
        LitePal.initialize(this);
    }

    public void initAdSDK() {
        ATSDK.init(this, getString(R.string.taku_app_id), getString(R.string.taku_app_key));
    }

    /**
     * WebView data of a process other than the main one goes to its own directory (API 28+).
     */
    public void initWebViewSet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (processName != null && !getPackageName().equals(processName)) {
                // Must run before any WebView is created in the process; the main process keeps
                // the default directory.
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public void initUmeng() {
        UMConfigure.init(this, getString(R.string.umeng_key), channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
