// Replacement for FloatingX's app control: shows the layout of a tag in the content view of the
// resumed activity (with the settings installed from that activity, else the latest ones), moves it
// along when another activity resumes, and hides it.
package com.petterp.floatingx;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.helper.FxAppHelper;

import java.util.HashMap;
import java.util.Map;

public class FxAppControl {

    private final Map<Context, FxAppHelper> helpers = new HashMap<>();
    private FxAppHelper lastHelper;
    private boolean shown;
    private View view;
    private Activity attachedActivity;

    FxAppControl() {
    }

    void addHelper(FxAppHelper helper) {
        helpers.put(helper.getContext(), helper);
        lastHelper = helper;
    }

    public void show() {
        shown = true;
        Activity activity = FloatingX.currentActivity();
        if (activity != null) {
            attach(activity);
        }
    }

    public void hide() {
        shown = false;
        detach();
    }

    void onActivityResumed(Activity activity) {
        if (shown) {
            attach(activity);
        }
    }

    void onActivityDestroyed(Activity activity) {
        if (attachedActivity == activity) {
            detach();
        }
        helpers.remove(activity);
        if (lastHelper != null && lastHelper.getContext() == activity) {
            lastHelper = helpers.isEmpty() ? null : helpers.values().iterator().next();
        }
    }

    private void attach(Activity activity) {
        if (attachedActivity == activity && view != null) {
            return;
        }
        detach();
        FxAppHelper helper = helpers.containsKey(activity) ? helpers.get(activity) : lastHelper;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (helper == null || content == null) {
            return;
        }
        view = LayoutInflater.from(activity).inflate(helper.getLayoutId(), content, false);
        FrameLayout.LayoutParams lp = view.getLayoutParams() == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(view.getLayoutParams());
        lp.gravity = helper.getGravity().getValue();
        view.setOnClickListener(helper.getClickListener());
        content.addView(view, lp);
        attachedActivity = activity;
    }

    private void detach() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        attachedActivity = null;
    }
}
