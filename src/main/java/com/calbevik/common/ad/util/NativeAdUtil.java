/*
 * Holds one native ad request per instance. loadNativeAd keeps the target view and starts a
 * request for the name's placement; results go to the caller's network listener. showNativeAd then
 * renders the ad into that stored view.
 */
package com.calbevik.common.ad.util;

import android.content.Context;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.NativeListener;

/**
 * 原生
 */
public class NativeAdUtil {

    private ATNative atNative;
    private ATNativeAdView adView;

    public void loadNativeAd(Context context, String name, int width, int height, ATNativeAdView adView, ATNativeNetworkListener listener) {
        this.adView = adView;
        atNative = new ATNative(context, CApplication.getInstance().getPlacementId(name), listener);
        atNative.makeAdRequest();
    }

    public void showNativeAd(String name, NativeListener listener) {
        // Before loadNativeAd there is no request, so nothing is rendered.
        if (atNative == null) {
            return;
        }
        NativeAd nativeAd = atNative.getNativeAd();
        // A null ad means none is ready, and nothing is rendered.
        if (nativeAd != null) {
            nativeAd.renderAdContainer(adView);
        }
    }
}
