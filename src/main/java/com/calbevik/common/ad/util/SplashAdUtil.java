/*
 * Singleton for splash ads. The calls must run in order: initSplashAd stores the context and scene
 * id and wraps the caller's listener, loadAd starts loading, and showAd shows the ad over the
 * activity's content view. showAd also sets nextClassName, which the dismiss callback reads. After
 * passing the dismiss on, that callback opens the named screen, but only on a cold start.
 * destroyAd releases the ad.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * 开屏：展示结束后按类名打开下一个界面
 */
public class SplashAdUtil {

    private static SplashAdUtil instance;

    private Context context;
    private ATSplashAd splashAd;
    private String sceneId;
    private String nextClassName;

    public static SplashAdUtil getInstance() {
        if (instance == null) {
            instance = new SplashAdUtil();
        }
        return instance;
    }

    /**
     * Each call replaces the stored context, scene id and ad. The context stays referenced by the
     * singleton until the next call.
     */
    public void initSplashAd(Context context, String placementId, String sceneId, ATSplashAdListener listener) {
        this.context = context;
        this.sceneId = sceneId;
        splashAd = new ATSplashAd(context, placementId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                listener.onAdLoaded(isTimeout);
            }

            @Override
            public void onAdLoadTimeout() {
                listener.onAdLoadTimeout();
            }

            @Override
            public void onNoAdError(AdError adError) {
                listener.onNoAdError(adError);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                listener.onAdShow(entity);
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                listener.onAdClick(entity);
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                listener.onAdDismiss(entity, splashAdExtraInfo);
                // This reads the value set by the latest showAd when the dismiss happens. On a hot
                // start it is null, so no screen opens.
                if (nextClassName != null) {
                    // The context used here is the one passed to initSplashAd for this ad.
                    toNext(context, nextClassName);
                }
            }
        });
    }

    public void loadAd() {
        if (splashAd != null) {
            splashAd.loadAd();
        }
    }

    public void showAd(String activityClassName, boolean isHot, int type) {
        // Without initSplashAd, nothing is shown and nextClassName keeps its old value.
        if (splashAd == null) {
            return;
        }
        // a hot start's splash covers the current screen, which the user returns to
        nextClassName = isHot ? null : activityClassName;
        ViewGroup container = null;
        Activity activity = null;
        // With a non-Activity context, both the activity and the container are passed to show as
        // null.
        if (context instanceof Activity) {
            activity = (Activity) context;
            container = activity.findViewById(android.R.id.content);
        }
        splashAd.show(activity, container, sceneId);
    }

    public void destroyAd() {
        if (splashAd != null) {
            // The ad is not set to null, so showAd and loadAd still reach it after onDestroy.
            splashAd.onDestroy();
        }
    }

    private void toNext(Context context, String className) {
        Class<?> clazz;
        try {
            // The name must be fully qualified. An unknown name prints the stack trace and opens
            // nothing.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // A live activity starts the next screen itself. Otherwise the application context is
        // used, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            context.startActivity(new Intent(context, clazz));
        } else {
            Intent intent = new Intent(context.getApplicationContext(), clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
    }
}
