/*
 * Checks, under Robolectric, which conditions let the cold-start splash ad run before
 * MainActivity. Each check launches WelcomeActivity and reads the flags of the intent it starts
 * next. A new-task flag marks a MainActivity opened from the splash. The test changes the
 * backend's "ads" setting between launches, so restoreAds puts back the value from
 * stubs/server/data/settings.json after every test.
 */
package com.talrator.jiajinglling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talrator.jiajinglling.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    /**
     * Parses the settings file again on each call, so the returned value can be edited without
     * changing the file. A missing key gives null, and an unreadable file fails the test through
     * the unchecked exception.
     */
    static JsonElement setting(String key) {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data/settings.json"))) {
            return JsonParser.parseReader(reader).getAsJsonObject().get(key);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void restoreAds() {
        Backend.server().setSetting("ads", setting("ads"));
    }

    /** Starts the app (privacy accepted): true if MainActivity came from the splash ad, which opens it in a new task. */
    private static boolean mainAfterSplash() {
        Intent main = StartTest.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return (main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
    }

    @Test
    public void theColdStartSplashFollowsTheAdGates() {
        Backend.server();
        SPUtils.setParam("isFirst", true);
        assertTrue(mainAfterSplash());

        JsonArray ads = setting("ads").getAsJsonArray();
        // Turns off only the entry at index 1. isSDKOpen is checked to stay true, so this entry's
        // status is the one thing that differs from the first launch.
        ads.get(1).getAsJsonObject().addProperty("status", 0);
        Backend.server().setSetting("ads", ads);
        assertFalse("冷启动开屏1 off", mainAfterSplash());
        assertTrue(CApplication.getInstance().isSDKOpen());

        Backend.server().setSetting("ads", new JsonArray());
        assertFalse("no ad list", mainAfterSplash());

        // The ad list goes back first, so only the VIP timestamp differs from the first launch.
        restoreAds();
        SPUtils.setParam("localVipTimestamp", System.currentTimeMillis());
        assertFalse("VIP", mainAfterSplash());
    }
}
