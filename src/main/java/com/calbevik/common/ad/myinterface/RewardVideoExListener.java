/*
 * Events RewardVideoAdUtil forwards: failure with its error, loaded, reward earned, and close.
 */
package com.calbevik.common.ad.myinterface;

import com.anythink.core.api.ATAdInfo;

public interface RewardVideoExListener {

    void onRewardFailed(Object o);

    void onRewardedVideoAdLoaded();

    void onReward(ATAdInfo atAdInfo);

    void onClose(ATAdInfo atAdInfo);
}
