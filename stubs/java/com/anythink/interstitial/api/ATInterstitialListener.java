// Stand-in for TopOn/AnyThink ATInterstitialListener: callbacks of an interstitial ad.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATInterstitialListener {

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdClose(ATAdInfo atAdInfo);
}
