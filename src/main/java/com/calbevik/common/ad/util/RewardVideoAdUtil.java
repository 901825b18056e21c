/*
 * Singleton for reward videos. loadAd builds an ad for the name's placement, keeps its scene id
 * and passes the four ad events to the listener. showAd shows the latest ad in the given activity.
 * Unlike InterstitialAdUtil, loadAd makes no enabled check and showAd clears nothing. Each loadAd
 * replaces the previous ad and scene id.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;

/**
 * 激励视频
 */
public class RewardVideoAdUtil {

    private static RewardVideoAdUtil instance;

    private ATRewardVideoAd rewardVideoAd;
    private String sceneId;

    public static RewardVideoAdUtil getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdUtil();
        }
        return instance;
    }

    public void loadAd(String name, Context context, RewardVideoExListener listener) {
        sceneId = CApplication.getInstance().getSceneId(name);
        rewardVideoAd = new ATRewardVideoAd(context, CApplication.getInstance().getPlacementId(name));
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // The AdError is passed on as a plain Object.
                listener.onRewardFailed(adError);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                listener.onReward(atAdInfo);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                listener.onClose(atAdInfo);
            }
        });
        rewardVideoAd.load();
    }

    public void showAd(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity, sceneId);
        }
    }
}
