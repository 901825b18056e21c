// Stand-in for TopOn/AnyThink ATRewardVideoAd: every load succeeds and every show rewards, then
// closes; reported on the main thread.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    /**
     * The activity is ignored and no video plays; the real SDK opens a full-screen player before
     * rewarding.
     */
    public void show(Activity activity, String scenario) {
        final ATAdInfo adInfo = new ATAdInfo();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReward(adInfo);
                listener.onRewardedVideoAdClosed(adInfo);
            }
        });
    }
}
