/*
 * Tests the picture-question screens, PicActivity and NewPicActivity, reached from MainActivity.
 * The first test gets past the VIP offer by leaving it and choosing 观看视频, then answers, browses
 * and recreates the screen with no login. The second logs in as a tourist, joins team 1 and checks
 * when right answers reach that team's grade. Pages are turned with setCurrentItem and a 200 ms
 * run, and counters are read from the given screen rather than the current one.
 */
package com.talrator.jiajinglling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.util.JyUtil;
import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.Backend;
import com.talrator.jiajinglling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1300dp")
public class PicActivityTest {

    @Test
    public void pictureQuestionsOpenAfterTheVipOfferAndArePractised() {
        MainActivity main = App.startMain();
        int grade = Backend.teamGrade(1);
        App.tap("看图学题");
        assertTrue(App.current() instanceof VipActivity);
        // Back is sent to the VIP page as a key event. 残忍离开 then leaves the page, and 观看视频 takes
        // the other way in.
        App.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        App.run(500);
        App.tap("残忍离开");
        App.tap("观看视频");
        App.run(1000);
        App.back(main);
        // Resuming MainActivity by hand after coming back lets it open PicActivity, which is read
        // a second later.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        App.run(1000);
        Activity pic = App.current();
        assertTrue(pic instanceof PicActivity);
        App.tap("我知道了");
        assertEquals("/8", text(pic, R.id.tv_question_length));

        App.tap("最高限速60公里/小时");
        page(pic, 1);
        App.tap("限制质量50吨");
        page(pic, 7);
        // Page 7 is a multiple choice: three taps, then 确认答案. Together with the two single choices
        // before it, the counters read 2 right and 1 wrong.
        App.tap("开启雾灯");
        App.tap("开启危险报警闪光灯");
        App.tap("降低车速");
        App.tap("确认答案");
        assertEquals("2", text(pic, R.id.tv_right_size));
        assertEquals("1", text(pic, R.id.tv_error_size));

        // The turns so far are 0→1, 1→7, 7→2 and 2→3, so this is the fourth.
        page(pic, 2);
        page(pic, 3);
        assertNotNull("reward-ad prompt on the 4th page change", App.find("休息一下，即将为您展示广告"));
        App.tap("我知道了");
        assertNull(App.find("试题详解"));
        // 背题 brings up the explanation that was hidden until now.
        App.tap("背题");
        assertNotNull(App.find("试题详解"));
        App.tap("答题卡");
        // Tapping 6 in the card jumps to that question.
        App.tap("6");
        assertEquals("6", text(pic, R.id.tv_question_num));
        assertNull("the answer grid closes", App.find("8"));

        // Pausing with no login must leave team 1's grade unchanged.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(pic);
        App.run(500);
        assertEquals("no team score without a login", grade, Backend.teamGrade(1));
        Activity turned = App.recreate();
        App.run(1000);
        assertFalse("turned, the question shows again", text(turned, R.id.tv_answer_title).isEmpty());
    }

    @Test
    public void rightAnswersOfATeamMemberRaiseTheTeamGrade() {
        MainActivity main = App.startMain();
        App.tap("我的");
        App.tap("未登录");
        App.tap("游客登录");
        App.run(1000);
        App.tap("学习考试");
        App.tap("练车小队 · 去组队 >");
        App.run(1000);
        App.tap("阳光驾校");
        App.tap("加入驾校");
        App.tap("确定");
        App.run(1000);
        // Joining 阳光驾校 gives team id 1.
        assertEquals(1L, JyUtil.INSTANCE.getTeamId());
        int grade = Backend.teamGrade(1);

        App.back(main);
        App.tap("福利");
        App.tap("限速题");
        App.run(1000);
        Activity special = App.current();
        assertTrue(special instanceof NewPicActivity);
        App.tap("我知道了");
        App.tap("110公里/小时");
        page(special, 1);
        App.tap("90公里/小时");
        page(special, 2);
        App.tap("对");
        page(special, 3);
        App.tap("30公里/小时");
        // Four right answers are held back. The fifth, a multiple choice on page 4 after the
        // prompt, makes five pending and sends them, so the grade rises by exactly 5.
        assertEquals("4 right answers are not sent yet", grade, Backend.teamGrade(1));
        page(special, 4);
        App.tap("我知道了");
        App.tap("下陡坡时");
        App.tap("掉头时");
        App.tap("能见度在50米以内");
        App.tap("确认答案");
        App.run(500);
        assertEquals("5", text(special, R.id.tv_right_size));
        assertEquals(grade + 5, Backend.teamGrade(1));

        // One right answer in PicActivity waits alone, and pausing sends it, which makes grade +
        // 6.
        Activity pic = App.open(PicActivity.class, new android.content.Intent());
        App.run(500);
        App.tap("我知道了");
        App.tap("最高限速60公里/小时");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(pic);
        App.run(500);
        assertEquals("pending answers are sent when the screen pauses", grade + 6, Backend.teamGrade(1));
    }

    private static void page(Activity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.vp_content)).setCurrentItem(index, false);
        App.run(200);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
