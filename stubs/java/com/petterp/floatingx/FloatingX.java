// Replacement for FloatingX: installs app-wide floating views by tag and follows the resumed
// activity through the application's activity lifecycle callbacks.
package com.petterp.floatingx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.petterp.floatingx.assist.helper.FxAppHelper;

import java.util.HashMap;
import java.util.Map;

public class FloatingX {

    private static final Map<String, FxAppControl> controls = new HashMap<>();
    private static Application application;
    private static Activity currentActivity;

    public static FxAppControl install(FxAppHelper helper) {
        Application app = (Application) helper.getContext().getApplicationContext();
        if (app != application) {
            application = app;
            controls.clear();
            currentActivity = null;
            app.registerActivityLifecycleCallbacks(new Callbacks());
        }
        FxAppControl control = controls.get(helper.getTag());
        if (control == null) {
            control = new FxAppControl();
            controls.put(helper.getTag(), control);
        }
        control.addHelper(helper);
        return control;
    }

    public static FxAppControl control(String tag) {
        return controls.get(tag);
    }

    static Activity currentActivity() {
        return currentActivity;
    }

    private static class Callbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
            for (FxAppControl control : controls.values()) {
                control.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (FxAppControl control : controls.values()) {
                control.onActivityDestroyed(activity);
            }
        }
    }
}
