/*
 * Tests the mock exam (ExamActivity), its score page and the exam record list on a 360x760 dp
 * screen. The helpers answer the question on screen: page finds the pager child whose left edge
 * equals the scroll, answerHere reads the right letters from that page and taps them or a wrong
 * letter, and frames runs the main looper and draws the window so that page turns settle. The
 * first test runs a 100-question exam from the subject page. The second checks 科目四's 2-point
 * scoring and the time used. The third stores records directly and reads the pass counts.
 */
package com.talrator.jiajinglling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.Backend;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.ExamRecordsData;
import com.talrator.jiajinglling.model.QuestionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ExamTest {

    /** Lets the app draw a second of frames, so a pager's page turn comes to rest as on a device. */
    static void frames() {
        // Twenty steps of 50 ms make up the second. Each step draws the whole window into a bitmap
        // of its size, which needs a window with non-zero width and height.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View window = App.window();
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Answers the question on screen, rightly or not, by tapping its options; then turns the page. */
    static void answer(boolean right) {
        answerHere(right);
        App.tap("下一题");
        frames();
    }

    static void answerHere(boolean right) {
        View page = page();
        String answer = ((TextView) page.findViewById(R.id.tv_question_answer)).getText().toString();
        // A wrong answer is B when the right letters contain A, otherwise A, so it never matches
        // them. For example, right "AC" taps B.
        for (char letter : (right ? answer : answer.contains("A") ? "B" : "A").toCharArray()) {
            App.tap("" + letter);
        }
        // Only multiple-choice pages show btn_enter_answer, and those need 确认答案 to count.
        if (page.findViewById(R.id.btn_enter_answer).getVisibility() == View.VISIBLE) {
            App.tap("确认答案");
        }
    }

    /** The question page on screen. */
    static View page() {
        // If no child's left edge equals the scroll offset, null is returned and the caller fails
        // on it. With several matches, the last one wins.
        ViewPager pager = App.current().findViewById(R.id.vp_content);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        return page;
    }

    static String text(int id) {
        return ((TextView) App.window().findViewById(id)).getText().toString();
    }

    @Test
    public void mockExamFromTheSubjectPageToItsReviewAndRecord() {
        MainActivity main = App.startMain();
        // Records are cleared so that the record page later counts only this exam.
        LitePal.deleteAll(ExamRecordsData.class);
        App.tap("模拟考试");
        assertEquals("100题", text(R.id.tv_question_size));
        App.tap("开始考试");
        App.tap("我知道了");
        assertEquals("/100", text(R.id.tv_question_length));
        // Three pages are answered and turned, and a fourth is answered in place: 2 right and 2
        // wrong.
        answer(true);
        answer(false);
        answer(false);
        answerHere(true);
        // Far from the first question its page is made again: answered, it takes no second answer.
        ViewPager pager = App.current().findViewById(R.id.vp_content);
        pager.setCurrentItem(20, false);
        frames();
        pager.setCurrentItem(0, false);
        frames();
        // A dialog closed with 我知道了 comes up on the way back to the first page.
        App.tap("我知道了");
        View first = page();
        // The option tapped is the second row when the right answer has A, otherwise the first, so
        // it is a wrong choice for a question already answered. The counts below show it was
        // ignored.
        String answer = ((TextView) first.findViewById(R.id.tv_question_answer)).getText().toString();
        ((RecyclerView) first.findViewById(R.id.rv_list)).getChildAt(answer.contains("A") ? 1 : 0).performClick();
        if (first.findViewById(R.id.btn_enter_answer).getVisibility() == View.VISIBLE) {
            App.tap("确认答案");
        }
        // The first 交卷 opens the result dialog. Two right, 2 wrong and 96 unanswered make 100, and
        // a score of 2 means 1 point per right answer.
        App.tap("交卷");
        String clock = ((TextView) App.current().findViewById(R.id.tv_exam_time)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("the clock stops under the dialog", clock, ((TextView) App.current().findViewById(R.id.tv_exam_time)).getText().toString());
        assertEquals("考试不合格", text(R.id.tv_title));
        assertEquals("2", text(R.id.tv_wrong_size));
        assertEquals("96", text(R.id.tv_unanswer_question_size));
        assertEquals("2", text(R.id.tv_exam_score));
        // 继续考试 returns to the exam. The first 交卷 then opens the dialog again and the second
        // submits from it.
        App.tap("继续考试");
        assertTrue(App.current() instanceof ExamActivity);
        App.tap("交卷");
        App.tap("交卷");

        assertTrue(App.current() instanceof ExamScoreActivity);
        assertEquals("2分", text(R.id.tv_score));
        assertEquals("不及格", text(R.id.tv_exam_result));
        // The score page counts the 4 questions answered out of 100.
        assertEquals("4", text(R.id.tv_do_size));
        assertEquals("100", text(R.id.tv_total_size));
        ExamScoreActivity score = (ExamScoreActivity) App.current();
        // Question 1 was answered right, so its chosen answer equals the right one. Question 3 was
        // answered wrong, so they differ.
        for (String cell : new String[]{"1", "3"}) {
            App.tap(cell);
            assertTrue(App.current() instanceof ExamQuestionInfoActivity);
            assertEquals(text(R.id.tv_question_answer).equals(text(R.id.tv_choose_answer)), cell.equals("1"));
            App.back(score);
        }

        App.back(main);
        View record = main.findViewById(R.id.ll_record);
        // The record entry may lie below the visible part of the page, so it is scrolled into view
        // before the tap.
        record.requestRectangleOnScreen(new Rect(0, 0, record.getWidth(), record.getHeight()), true);
        App.run(200);
        App.tap("考试记录");
        assertTrue(App.current() instanceof RecordActivity);
        assertEquals("1", text(R.id.tv_exam_times));
        // The record row is tapped by its score text, 2, which opens its score page.
        App.tap("2");
        assertEquals("2分", text(R.id.tv_score));
    }

    @Test
    public void subjectFourScoresTwoAPointAndRecordsTheTimeUsed() {
        App.startMain();
        // Waits until at least 50 subject-4 questions are stored, the size of this exam.
        Backend.await(() -> LitePal.where("subject = ?", "4").find(QuestionData.class).size() >= 50);
        LitePal.deleteAll(ExamRecordsData.class);
        App.open(StartExamActivity.class, new Intent().putExtra("type", 4));
        assertEquals("50题", text(R.id.tv_question_size));
        assertEquals("每题2分", text(R.id.tv_question_score));
        App.tap("开始考试");
        App.tap("我知道了");
        answer(true);
        answer(true);
        answer(false);
        // Ten minutes of main-looper time pass before hand-in. The stored time is then expected
        // between 540 and 660 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        App.tap("交卷");
        // Two right answers at 2 points each give 4.
        assertEquals("4", text(R.id.tv_exam_score));
        App.tap("交卷");

        List<ExamRecordsData> records = LitePal.where("type = ?", "4").find(ExamRecordsData.class);
        assertEquals(1, records.size());
        assertEquals("4", records.get(0).getScore());
        assertEquals("50", records.get(0).getTotalQuestionNum());
        int used = Integer.parseInt(records.get(0).getTime());
        assertTrue("ten minutes, not five: " + used, used > 540 && used < 660);
        assertTrue(App.current() instanceof ExamScoreActivity);
        assertEquals("4分", text(R.id.tv_score));
        // The stored time is in seconds, shown as minutes and seconds; for example, 600 shows as
        // 10:00.
        assertEquals(String.format("%02d:%02d", used / 60, used % 60), text(R.id.tv_time));
    }

    @Test
    public void recordListCountsPassesAtNinety() {
        Backend.server();
        LitePal.deleteAll(ExamRecordsData.class);
        // Each record lasts 1,500 seconds, which the score page shows as 25:00.
        long start = 1700000000000L;
        // Scores 90 and 89 are stored as type 1 and 100 as type 4. The list counts only the two
        // type-1 records, and only 90 passes, so the rate is 50.
        for (String score : new String[]{"90", "89", "100"}) {
            ExamRecordsData data = new ExamRecordsData();
            data.setType(score.equals("100") ? 4 : 1);
            data.setScore(score);
            data.setTime("1500");
            data.setStartTime(start);
            data.setEndTime(start + 1500_000L);
            data.setAnswerResut("[]");
            data.save();
        }
        App.open(RecordActivity.class, new Intent());
        assertEquals("50", text(R.id.tv_passing_rate));
        assertEquals("2", text(R.id.tv_exam_times));
        assertEquals("1", text(R.id.tv_exam_success_times));
        // Start and end times must appear formatted as yyyy-MM-dd HH:mm, using the platform
        // DateFormat.
        assertNotNull(App.find(android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", start).toString()));
        assertNotNull(App.find(android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", start + 1500_000L).toString()));

        App.tap("89");
        assertEquals("不及格", text(R.id.tv_exam_result));
        assertEquals("25:00", text(R.id.tv_time));
        // The list is opened again so the other record can be tapped.
        App.open(RecordActivity.class, new Intent());
        App.tap("90");
        assertEquals("及格", text(R.id.tv_exam_result));
    }
}
