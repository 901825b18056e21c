// Stand-in for TopOn/AnyThink ATSplashAd: every load succeeds in time, every show puts an empty view
// into the container, reports shown, then dismissed and removes it; all on the main thread.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class ATSplashAd {

    private final ATSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View adView;

    /**
     * Context and placement id are ignored; the real SDK loads the splash for that placement.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container, String scenario) {
        final ATAdInfo adInfo = new ATAdInfo();
        if (container != null) {
            adView = new View(activity);
            container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Dismissal follows in the same task, with no on-screen countdown as in the real
                // SDK.
                listener.onAdShow(adInfo);
                removeAdView();
                listener.onAdDismiss(adInfo, new ATSplashAdExtraInfo());
            }
        });
    }

    public void onDestroy() {
        removeAdView();
    }

    private void removeAdView() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
