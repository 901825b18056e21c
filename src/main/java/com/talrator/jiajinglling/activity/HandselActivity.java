/*
 * Hosts a single HandselFragment inside the fl_content container and takes its ad settings from
 * CApplication under a fixed key. The fragment is attached once in setData, and the shared banner
 * ad is torn down when the activity is destroyed.
 */
package com.talrator.jiajinglling.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.util.BannerAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.fragment.HandselFragment;

public class HandselActivity extends BaseActivity
{

    @Override
    protected void setView()
    {
        setBack();
        setTitle("");
    }

    @Override
    protected void setData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in fl_content before adding the new one, so the
        // container holds one HandselFragment.
        transaction.replace(R.id.fl_content,new HandselFragment());
        transaction.commit();
    }

    @Override
    protected void setClick()
    {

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

    @Override
    protected int setLayout()
    {
        return R.layout.activity_handsel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is released through the BannerAdUtil singleton, not a per-activity field,
        // after the base class finishes its own teardown.
        BannerAdUtil.getInstance().destroyAd();
    }
}
