/*
 * Singleton for interstitial ads, used in two steps. loadAd creates and loads an ad for the name's
 * placement, keeps the activity and scene id, and passes load, failure and close events to the
 * listener. showAd shows that ad once in the stored activity, then clears both references.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;

/**
 * 插屏
 */
public class InterstitialAdUtil {

    private static InterstitialAdUtil instance;

    private ATInterstitial interstitial;
    private Activity activity;
    private String sceneId;

    public static InterstitialAdUtil getInstance() {
        if (instance == null) {
            instance = new InterstitialAdUtil();
        }
        return instance;
    }

    public void loadAd(Activity activity, String name, IntersititialAdListener listener) {
        // A disabled name returns before any ad exists, so the listener is never called and showAd
        // does nothing.
        if (!CApplication.getInstance().isShowAd(name)) {
            return;
        }
        this.activity = activity;
        sceneId = CApplication.getInstance().getSceneId(name);
        interstitial = new ATInterstitial(activity, CApplication.getInstance().getPlacementId(name));
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                listener.adLoaded();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                listener.adLoadFail(adError);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                listener.adClose();
            }
        });
        interstitial.load();
    }

    public void showAd() {
        if (interstitial != null) {
            interstitial.show(activity, sceneId);
            // The ad and activity are cleared after showing, so a second showAd does nothing until
            // the next loadAd.
            interstitial = null;
            activity = null;
        }
    }
}
