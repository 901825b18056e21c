/*
 * Checks how the update setting the backend serves decides the update dialog on MainActivity. With
 * isForce 1, the dialog stays open after its download button and the app can only be left. With 0,
 * the dialog can be put off. With 2, no dialog appears. prompt sets the setting, opens a new
 * MainActivity and returns the newest UpdateDialog only when it is both new and showing. The
 * @After clears the setting so later tests see no update.
 */
package com.talrator.jiajinglling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.calbevik.common.R;
import com.calbevik.common.dialog.UpdateDialog;
import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private static final String URL = "http://127.0.0.1:8089/files/new.apk";

    @After
    public void noUpdate() {
        Backend.server().setSetting("update", null);
    }

    /** Offers an update with this isForce and opens MainActivity; returns the prompt it shows, if any. */
    private static Dialog prompt(int isForce, Dialog before) {
        Backend.server().setSetting("update", Map.of("isForce", isForce, "url", URL));
        App.open(MainActivity.class, new Intent());
        App.run(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Comparing against before stops a dialog left over from the previous screen from counting
        // as the new prompt.
        return dialog != before && dialog instanceof UpdateDialog && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void isForceDecidesTheUpdatePrompt() {
        Backend.server().setSetting("update", Map.of("isForce", 1, "url", URL));
        MainActivity main = App.startMain();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced instanceof UpdateDialog && forced.isShowing());
        forced.findViewById(R.id.btn_update).performClick();
        // The download button opens the URL with ACTION_VIEW; the assertions show the forced
        // dialog stays up afterwards.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(URL, download.getDataString());
        assertTrue("a forced update stays", forced.isShowing());
        App.tap("退出应用");
        assertTrue(main.isFinishing());

        Dialog later = prompt(0, forced);
        MainActivity second = (MainActivity) App.current();
        App.tap("以后再说");
        assertFalse(later.isShowing());
        assertFalse(second.isFinishing());

        assertNull("isForce 2", prompt(2, later));
    }
}
