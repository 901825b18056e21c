/*
 * Keeps a list of open activities in one shared instance, so that a single activity or all of them
 * can be finished from anywhere. Callers add each activity themselves; only finishActivity and
 * appExit take entries out.
 */
package com.calbevik.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static AppManager instance;
    /**
     * Allows duplicates; remove takes out only the first match.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity on the stack.
     */
    public void appExit() {
        // Looping over a copy keeps later changes to activityStack from disturbing the loop.
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
