/*
 * Drives the app under Robolectric from a first start to the main screen, and checks that the main
 * screen rebuilds its pages when the device turns. The first test agrees to the privacy dialog and
 * follows the intent WelcomeActivity starts into MainActivity. It then waits for question rows to
 * reach LitePal and checks the subject tabs and the bottom labels. A second WelcomeActivity built
 * in the same test must skip the dialog and go straight to MainActivity. The second test logs in
 * as a guest through the App helpers and recreates MainActivity while server answers are still on
 * their way. `next` and `hasText` are the shared helpers.
 */
package com.talrator.jiajinglling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.view.dialog.PrivacyPolicyDialog;
import com.google.android.material.tabs.TabLayout;
import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.Backend;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.QuestionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs the app's main looper until the activity has started the next one, and returns its intent. */
    static Intent next(android.app.Activity activity) {
        // A one-element array lets the lambda store the intent it finds, because a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The activity is checked first and the application second, since a start can go through
        // either context. The assignment inside the condition keeps whichever intent is found
        // first, and await polls until one exists.
        Backend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || (next[0] = shadowOf(CApplication.getInstance()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstStartAsksPrivacyThenReachesTheMainScreen() {
        Backend.server();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyPolicyDialog);
        assertTrue(privacy.isShowing());
        // Agreeing lets WelcomeActivity go on to start MainActivity; without this click, next
        // would find no started activity.
        privacy.findViewById(com.calbevik.common.R.id.tv_agree).performClick();

        Intent toMain = next(welcome);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertNotNull("promotion config", CApplication.getInstance().getPromoteWebData());
        assertEquals(5, CApplication.getInstance().getCommonAmount("001bc8ea019d4f018dceaa2d203518a9"));
        assertTrue("device check on", CApplication.getInstance().isAliyunDeviceOpen);
        assertTrue("ad list", CApplication.getInstance().isSDKOpen());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Only subject 4 is awaited, and subject 1 is then read without waiting, so this relies on
        // subject 1 being stored no later than subject 4.
        Backend.await(() -> LitePal.where("subject = ?", "4").find(QuestionData.class).size() >= 50);
        assertTrue(LitePal.where("subject = ?", "1").find(QuestionData.class).size() >= 100);
        TabLayout subjects = main.findViewById(R.id.tl_title);
        assertEquals(4, subjects.getTabCount());
        assertEquals("科目一", subjects.getTabAt(0).getText().toString());
        assertEquals("科目四", subjects.getTabAt(3).getText().toString());
        for (String tab : new String[]{"学习考试", "真实考场", "驾校排行", "我的"}) {
            assertTrue(tab, hasText(main.getWindow().getDecorView(), tab));
        }

        // The dialog count is taken before the second start, so the check below proves that the
        // start added no dialog at all.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // This second start runs in the same test, so the agreement stored by the earlier click is
        // still present.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("no privacy dialog on the second start", dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    /** Turning the device while the ranking, a VIP's status or a logout is on its way: the pages are made again. */
    @Test
    public void turningTheMainScreenRebuildsItsPages() {
        MainActivity main = App.startMain();
        // Logs in as a guest before any turning, so the page rebuilt below has a user and a token
        // to work with.
        App.tap("我的");
        App.tap("未登录");
        App.tap("游客登录");
        App.run(1000);
        // Page 2 is the one showing when the first recreate happens, while its data is still
        // loading.
        main.setCurrentItem(2);
        main = (MainActivity) App.recreate();
        App.run(1000);
        // VIP is switched on at the server between the two recreates, so the second recreate
        // happens while the VIP state is being fetched again.
        Backend.server().setVip((long) SPUtils.getParam("userId", 0L), true);
        main.setCurrentItem(3);
        main = (MainActivity) App.recreate();
        App.run(1000);
        assertNotNull("the subject pages are made again", App.find("0/113"));

        main.setCurrentItem(3);
        // The logout is clicked and confirmed, and the screen is then turned at once, before the
        // server's answer comes back.
        main.findViewById(R.id.ll_user_loginout).performClick();
        App.run(200);
        App.press("确定");
        App.recreate();
        App.run(1000);
        // The default is "x" rather than "", so a token key that is missing fails this check; it
        // passes only when the token was set to "".
        assertEquals("logged out, though turned before the answer", "", SPUtils.getParam("token", "x"));
    }

    /**
     * Depth-first search of the view tree that stops at the first TextView whose text equals the
     * given string exactly. contentEquals compares against a CharSequence, so spanned text also
     * matches. Views that are neither a TextView nor a ViewGroup give false.
     */
    static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
