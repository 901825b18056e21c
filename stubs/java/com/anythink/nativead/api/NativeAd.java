// Stand-in for TopOn/AnyThink NativeAd: rendering puts one empty view, of no height, into the container.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

public class NativeAd {

    public void renderAdContainer(ATNativeAdView adView) {
        adView.removeAllViews();
        adView.addView(new View(adView.getContext()),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }
}
