package com.talrator.jiajinglling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.talrator.jiajinglling.activity.MainActivity;
import com.talrator.jiajinglling.activity.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the app as a user would, for the tests: starts it from WelcomeActivity against the test backend (Backend),
 * taps what is on screen by its text, and follows the screens the app opens.
 */
public final class App {
    private static Activity current;
    private static final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    private App() {
    }

    /** A fresh install: accepts the privacy dialog and runs the start chain until MainActivity shows. */
    public static MainActivity startMain() {
        // Also installs the utilcode content provider, which has to be in place before
        // WelcomeActivity starts.
        Backend.server();
        // A fresh start has no subscribers left from an earlier test's screens.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Controllers left from an earlier test would otherwise be resumed or recreated by back()
        // and recreate().
        screens.clear();
        current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Gives WelcomeActivity time to show the privacy dialog before it is tapped.
        run(100);
        tap("同意");
        // follow() runs on each poll, so every screen the start chain opens is built in turn.
        // Thanks to the short-circuit, it stops once MainActivity is current.
        Backend.await(() -> current instanceof MainActivity || follow() instanceof MainActivity);
        // Lets MainActivity's own startup requests and delayed steps settle before the test uses
        // it.
        run(1000);
        return (MainActivity) current;
    }

    /** The screen on top. */
    public static Activity current() {
        return current;
    }

    /** Opens a screen as the app would, and makes it the current one. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Registered so that back() and recreate() can find this screen's controller.
        screens.put(controller.get(), controller);
        current = controller.get();
        return controller.get();
    }

    /** Turns the device: the current screen is made again, as the system does, from what it saved. */
    public static Activity recreate() {
        // The current screen must have been built through open() or follow(), or there is no
        // controller to recreate. The entry is removed and then put back because the recreated
        // activity is a new object and serves as the new key.
        ActivityController<? extends Activity> controller = screens.remove(current);
        current = controller.recreate().get();
        screens.put(current, controller);
        return current;
    }

    /** Runs the app for about ms (its clock five times faster), following the screens it opens. */
    public static void run(long ms) {
        // Each pass advances the main looper by 50 ms and sleeps 10 ms of real time. For example,
        // run(200) gives up to about 20 passes, roughly 1 s of app time.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops running early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Builds the activity the current one started, if any, and makes it current. */
    public static Activity follow() {
        // getNextStartedActivity consumes the intent, so each started screen is built only once.
        // Starts made from the application context are queued on the application, so it is checked
        // second.
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(CApplication.getInstance()).getNextStartedActivity();
        }
        // Only explicit intents with a component are built. Any others are dropped, and current
        // stays as it was.
        if (next != null && next.getComponent() != null) {
            try {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(
                        next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                screens.put(controller.get(), controller);
                current = controller.get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return current;
    }

    /** On the VIP page a gate opened: back, 残忍离开, then 观看视频, whose reward video plays to its end. */
    public static void watchVideoInsteadOfVip() {
        current.findViewById(com.calbevik.common.R.id.img_back).performClick();
        // Lets the leave dialog appear before its buttons are tapped.
        run(300);
        tap("残忍离开");
        tap("观看视频");
        // About ten seconds of app time, enough for the reward video to play to its end.
        run(2000);
    }

    /** Goes back from the current screen to the one below it, which resumes. */
    public static void back(Activity below) {
        current.onBackPressed();
        // Lets the finish from onBackPressed be processed before the screen below is made current.
        shadowOf(Looper.getMainLooper()).idle();
        current = below;
        if (screens.containsKey(below)) {
            // Robolectric does not resume the lower screen by itself, so its controller is driven
            // through pause and resume to run onResume again, as on a device. Screens without a
            // controller are only made current.
            screens.get(below).pause().resume();
        }
    }

    /**
     * The window the user sees: the last dialog still showing over the current screen (or over the one below, once
     * the current one closes), else that screen.
     */
    public static View window() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Goes from the newest dialog back, so the topmost showing one wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            // Dialog contexts are often wrappers, such as a themed context, so this unwraps them
            // to reach the owning activity.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // A dialog counts if the current screen owns it, if no activity owns it, or if the
            // current screen is finishing and the one below shows through.
            if (shown.get(i).isShowing() && (owner == current || !(owner instanceof Activity) || current.isFinishing())) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return current.getWindow().getDecorView();
    }

    /** The visible view showing exactly this text, or null. */
    public static View find(String text) {
        return find(window(), text);
    }

    private static View find(View view, String text) {
        // A hidden or off-screen view hides its whole subtree, so nothing inside it can match.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // contentEquals compares the CharSequence text directly, so styled text still matches. The
        // first match in depth-first child order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger on the middle of the view: the view under it that takes touches answers, as on a device. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view, in window coordinates, since the events go to the root view.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well short of a long press, so it reads as a tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the visible text (or the clickable view holding it), then lets the app run a little. */
    public static void tap(String text) {
        press(text);
        // 200 ms of run gives the app about 1 s of its own time to react.
        run(200);
    }

    /** Taps the visible text (or the clickable view holding it), giving the app no time to answer. */
    public static void press(String text) {
        View view = find(text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        View target = view;
        // Walks up to the nearest clickable ancestor, since the text is often a child of the view
        // that takes the click.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (target.isClickable()) {
            target.performClick();
        } else {
            // With no clickable view anywhere above, a real touch is dispatched instead, for views
            // that react to touches without being clickable.
            touch(view);
        }
    }
}
