/*
 * Tests RealExamActivity, the exam screen with A to D choice buttons and a hand-in dialog, on a
 * 360x760 dp screen. rightAnswer looks up the question on the current page in LitePal's
 * QuestionData by its exact text. press taps the letters and confirms when the confirm button
 * shows, and handIn submits and returns the result dialog. The first test reaches the exam through
 * the VIP gate with a video, answers, hands in, retakes and leaves. The second checks the pass at
 * 90 for 科目四.
 */
package com.talrator.jiajinglling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.activity.VipActivity;
import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.Backend;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.dialog.RealExamDialog;
import com.talrator.jiajinglling.dialog.RealExamPassDialog;
import com.talrator.jiajinglling.model.QuestionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class RealExamTest {

    /** The right answer of the question on screen, from the stored bank. */
    static String rightAnswer(Activity exam) {
        ViewPager pager = exam.findViewById(R.id.vp_content);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page on screen is the child whose left edge sits at current item × pager width;
            // for example, item 2 on a 1080-pixel pager starts at 2160. The trimmed title must
            // match a stored question exactly, or get(0) throws.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                String question = ((TextView) page.findViewById(R.id.tv_answer_title)).getText().toString().trim();
                return LitePal.where("question = ?", question).find(QuestionData.class).get(0).getAnswer();
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** Presses the choice buttons for these letters (and 确认 for a multiple choice). */
    static void press(Activity exam, String letters) {
        int[] buttons = {R.id.real_exam_choice_a, R.id.real_exam_choice_b, R.id.real_exam_choice_c, R.id.real_exam_choice_d};
        for (char letter : letters.toCharArray()) {
            // letter - 'A' maps A to 0 through D to 3. Any other letter falls outside the array
            // and throws.
            exam.findViewById(buttons[letter - 'A']).performClick();
        }
        if (exam.findViewById(R.id.btn_real_exam_confirm).getVisibility() == View.VISIBLE) {
            exam.findViewById(R.id.btn_real_exam_confirm).performClick();
        }
        App.run(100);
    }

    static String text(Activity exam, int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }

    /** 交卷, then 确认交卷 in the dialog; returns the result dialog. */
    static Dialog handIn(Activity exam) {
        exam.findViewById(R.id.btn_deliver_exam).performClick();
        // The confirmation is taken as the latest dialog. After its iv_deliver click and 100 ms,
        // the latest dialog is the result.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_deliver).performClick();
        App.run(100);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void realExamFromItsTabThroughTheRewardGateRetakenAndLeft() {
        MainActivity main = App.startMain();
        App.tap("真实考场");
        App.tap("进入考场");
        assertTrue("not VIP: the VIP page first", App.current() instanceof VipActivity);
        // Waits until 终身会员 is on screen before choosing the video.
        Backend.await(() -> App.find("终身会员") != null);
        App.watchVideoInsteadOfVip();
        App.back(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        App.run(500);

        Activity exam = App.current();
        assertTrue(exam instanceof RealExamActivity);
        assertEquals("1/100", text(exam, R.id.tv_question_num));
        assertTrue(text(exam, R.id.tv_time_last).startsWith("剩余时间 4"));
        String right = rightAnswer(exam);
        // A wrong choice on question 1 shows the right answer in real_exam_tips. Tapping 3 in the
        // grid then jumps to question 3.
        press(exam, right.contains("A") ? "B" : "A");
        assertEquals("回答错误，正确答案：" + right, text(exam, R.id.real_exam_tips));
        App.tap("3");
        assertEquals("3/100", text(exam, R.id.tv_question_num));
        press(exam, rightAnswer(exam));
        assertEquals("a right answer moves on", "4/100", text(exam, R.id.tv_question_num));

        // One right answer out of 100 gives 1 point and the RealExamDialog result, while 90 in
        // subject 4 below gives RealExamPassDialog.
        Dialog result = handIn(exam);
        assertTrue(result instanceof RealExamDialog);
        assertEquals("考试成绩：1分", text(exam, R.id.tv_exam_score));
        // The right button retakes the exam: the old screen is destroyed. The new RealExamActivity
        // is found among the resumed activities and starts at 1/100 with no old score.
        result.findViewById(R.id.iv_right_btn).performClick();
        App.run(200);
        assertTrue("retake", exam.isDestroyed());
        Activity again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a instanceof RealExamActivity).findFirst().get();
        assertEquals("1/100", text(again, R.id.tv_question_num));
        assertFalse(text(again, R.id.tv_exam_score).contains("1分"));
        assertFalse("the retake's question shows", text(again, R.id.tv_answer_title).trim().isEmpty());
        press(again, rightAnswer(again));
        assertEquals("2/100", text(again, R.id.tv_question_num));

        // Handing in again and choosing the left button finishes the screen.
        handIn(again).findViewById(R.id.iv_left_btn).performClick();
        assertTrue("left", again.isFinishing());
    }

    @Test
    public void subjectFourPassesAtNinetyWithTwoPointsEach() {
        App.startMain();
        Backend.await(() -> LitePal.where("subject = ?", "4").find(QuestionData.class).size() >= 50);
        Activity exam = App.open(RealExamActivity.class, new Intent().putExtra("subject", 4));
        assertEquals("1/50", text(exam, R.id.tv_question_num));
        // Forty-five right answers at 2 points each give 90, the pass mark. Each right answer
        // moves on, so the count stands at 46/50.
        for (int i = 0; i < 45; i++) {
            press(exam, rightAnswer(exam));
        }
        assertEquals("46/50", text(exam, R.id.tv_question_num));
        Dialog result = handIn(exam);
        assertTrue(result instanceof RealExamPassDialog);
        assertEquals("考试成绩：90分", text(exam, R.id.tv_exam_score));
        result.findViewById(R.id.iv_pass_left_btn).performClick();
        assertTrue(exam.isFinishing());
    }
}
