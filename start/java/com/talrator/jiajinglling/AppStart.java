/*
 * Drives one launch of the app under Robolectric and captures the screen it settles on. start()
 * finds the launcher activity through the package manager and builds it. For eight seconds it then
 * advances the main looper and rebuilds any activity that was started, so a splash screen that
 * forwards to another screen is followed. At the end it prefers a showing dialog over the current
 * activity's window, gathers the visible text with collectText and renders the same view with
 * writePicture.
 */
package com.talrator.jiajinglling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The start: runs the app in Robolectric, its host, from the manifest's application and launcher activity against
 * the backend stand-in, follows the screens it opens by itself for a few seconds, and writes the visible text and a
 * picture of the screen it reaches to target/start (screen.txt, screen.png).
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; a manifest with no launcher activity makes this throw
        // IndexOutOfBoundsException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL).get(0);
        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached before the loop starts reading it.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Each pass moves virtual time 50 ms, and the real sleep gives background threads time to
        // deliver; the 8000 ms wall-clock bound fixes the run length whatever the pass count.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            // Reading an intent consumes it, so each launch is followed once; the application
            // shadow is asked only when the activity reports none.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // An intent without a component, such as an implicit settings action, is skipped and
            // the current activity stays the one captured; the activity being replaced is never
            // finished or destroyed here.
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        // The latest dialog may already be dismissed, so it is used only while isShowing() is
        // true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // The first line names the screen; for example, an activity Foo with a showing Dialog
        // gives "Foo / Dialog".
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName())
                .append(dialog != null && dialog.isShowing() ? " / " + dialog.getClass().getSimpleName() : "").append('\n');
        collectText(screen, text);
        File dir = new File("target/start");
        dir.mkdirs();
        Files.write(new File(dir, "screen.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        writePicture(screen, new File(dir, "screen.png"));
        System.out.println(text);
        System.out.println("picture: " + new File(dir, "screen.png").getAbsolutePath());
    }

    /**
     * Depth-first walk, parent before children in child order, one line per non-empty TextView,
     * including buttons and edit fields. A view that is not VISIBLE cuts off its whole subtree,
     * since its children are not drawn either.
     */
    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void writePicture(View view, File file) throws IOException {
        // createBitmap rejects a width or height of 0, so a view that was never laid out gives a
        // 1×1 picture instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
