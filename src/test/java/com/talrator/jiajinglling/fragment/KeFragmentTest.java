/*
 * Checks the course video tabs on the main screen. The video list loads per licence type and
 * survives the device turning while a licence switch is pending. A video opens a detail screen
 * that plays and has two tabs. A user who is not VIP is sent to the VIP page after eight seconds.
 * On leaving that page, the user can watch a video ad to go on, or cancel and close the detail
 * screen. tab draws the decor view into a bitmap so the pager scrolls. The second test runs the
 * same path twice, once for each choice in the ad dialog.
 */
package com.talrator.jiajinglling.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.calbevik.common.activity.VipActivity;
import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.Backend;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.VideoDetailActivity;
import com.video.player.lib.view.VideoPlayerTrackView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class KeFragmentTest {

    /** Taps a tab; its pager scrolls only while drawn, and nothing draws under legacy graphics, so draw it. */
    static void tab(String title) {
        App.tap(title);
        // The bitmap's contents are never read; only the draw calls matter, so 1x1 pixels are
        // enough.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 2; i++) {
            App.current().getWindow().getDecorView().draw(canvas);
            App.run(100);
        }
    }

    @Test
    public void courseVideosLoadPerLicenceAndOpenWithBothTabs() {
        App.startMain();
        tab("科目二");
        Backend.await(() -> App.find("科目二考试直角转弯") != null);
        // C2 tapped, and the device turned before its list comes: the list finds its page gone.
        App.press("C2");
        App.recreate();
        App.run(1000);
        tab("科目二");
        Backend.await(() -> App.find("科目二考试直角转弯") != null);
        App.tap("C2");
        // The 直角转弯 item disappearing shows that the C2 list has replaced the earlier one.
        Backend.await(() -> App.find("科目二考试直角转弯") == null);
        App.tap("科目二考试侧方位停车");

        Activity detail = App.current();
        assertTrue(detail instanceof VideoDetailActivity);
        // The DATA extra carries the video, and it must name the C2 file.
        assertTrue("the C2 video", detail.getIntent().getStringExtra("DATA").contains("video17.mp4"));
        assertTrue(((VideoPlayerTrackView) detail.findViewById(R.id.video_track)).isPlaying());
        assertNotNull(App.find("课程详情"));
        assertNotNull(App.find("更多课程"));
        tab("图文详解");
        // getGlobalVisibleRect returns true only if part of the view is on screen, so the 图文详解 tab
        // really shows the image.
        assertTrue(detail.findViewById(R.id.iv_regular).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void nonVipIsSentToVipAfterEightSecondsThenWatchesOnOrLeaves() {
        App.startMain();
        tab("科目三");
        Backend.await(() -> App.find("科目三考试起步") != null);
        for (String choice : new String[]{"观看视频", "取消"}) {
            Activity main = App.current();
            App.tap("科目三考试起步");
            Activity detail = App.current();
            App.run(1000);
            // After one second the detail screen is still current, so the VIP page has not been
            // pushed early.
            assertSame("not before 8 s", detail, App.current());
            Backend.await(() -> App.follow() instanceof VipActivity);
            Activity vip = App.current();
            assertTrue(vip.getIntent().getBooleanExtra("isFromVideo", false));
            Backend.await(() -> App.find("年度会员") != null);

            // The back key on the VIP page brings up the leave dialog, which offers 残忍离开.
            vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            App.run(300);
            App.tap("残忍离开");
            // the result VipActivity set, delivered as the system would
            shadowOf(detail).receiveResult(vip.getIntent(), shadowOf(vip).getResultCode(), shadowOf(vip).getResultIntent());
            App.run(200);
            assertNotNull(App.find("观看一段视频广告即可继续使用"));
            App.tap(choice);
            App.run(500);
            // 取消 closes the detail screen, while 观看视频 keeps it open and its video playing.
            if (choice.equals("取消")) {
                assertTrue("leaves", detail.isFinishing());
            } else {
                assertFalse(detail.isFinishing());
                assertTrue("plays on", ((VideoPlayerTrackView) detail.findViewById(R.id.video_track)).isPlaying());
            }
            App.back(main);
        }
    }
}
