// Stand-in for TopOn/AnyThink ATInterstitial: every load succeeds and every show closes again;
// reported on the main thread.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

public class ATInterstitial {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;

    /**
     * Context and placement id are ignored here; the real SDK loads the ad unit the placement id
     * names.
     */
    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity, String scenario) {
        final ATAdInfo adInfo = new ATAdInfo();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdClose(adInfo);
            }
        });
    }
}
