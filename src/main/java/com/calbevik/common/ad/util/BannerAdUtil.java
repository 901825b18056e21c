/*
 * Singleton that shows banners. showAd checks with CApplication whether the named ad is enabled,
 * makes a banner with that name's placement id, and puts it into the container at full width in
 * place of the container's children. destroyAd detaches it and drops the reference.
 */
package com.calbevik.common.ad.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.calbevik.common.CApplication;

/**
 * Banner
 */
public class BannerAdUtil {

    private static BannerAdUtil instance;

    private ATBannerView bannerView;

    public static BannerAdUtil getInstance() {
        if (instance == null) {
            instance = new BannerAdUtil();
        }
        return instance;
    }

    public void showAd(Context context, String name, FrameLayout container) {
        // A disabled name leaves the container and any earlier banner untouched.
        if (!CApplication.getInstance().isShowAd(name)) {
            return;
        }
        bannerView = new ATBannerView(context);
        bannerView.setPlacementId(CApplication.getInstance().getPlacementId(name));
        // Removing the container's children first means repeated calls leave only one banner in
        // it.
        container.removeAllViews();
        container.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void destroyAd() {
        if (bannerView != null) {
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            // After this, destroyAd does nothing until showAd runs again.
            bannerView = null;
        }
    }
}
