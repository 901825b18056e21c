/*
 * Screen that fills its views in setData from the installed package: the label from the
 * application info, and the version name. The placement, scenario and isShowAd hooks all use the
 * same key, 热启动开屏1.
 */
package com.talrator.jiajinglling.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.talrator.jiajinglling.R;

/**
 * The app's name, the version of the installed package and the ICP record.
 */
public class AboutActivity extends BaseActivity {

    private TextView tvAppName, tvVersion;

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("关于我们");
        tvAppName = fvbi(R.id.tv_app_name);
        tvVersion = fvbi(R.id.tv_version);
    }

    @Override
    protected void setData() {
        // Needs setView to have run, since it uses the views found there.
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // A versionName of x.y shows as 版本号: Vx.y.
            tvVersion.setText("版本号: V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the version line is left empty instead of
            // crashing.
            tvVersion.setText("");
        }
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }
}
