/*
 * Drives AnswerActivity, the practice screen, under Robolectric. Each test opens it either from
 * MainActivity's subject page or directly through open with a subject and a sizeType extra, then
 * closes the tips dialog it starts with. The tests turn the ViewPager to a page, tap option texts
 * and read the right and wrong counters. Saved answers are checked in LitePal's QuestionData
 * table. Team grades are read through Backend.teamGrade after a login and a team join made with
 * plain HTTP calls to the local backend.
 */
package com.talrator.jiajinglling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.Backend;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.QuestionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    /** 科目一 → 顺序练习 → a right and a wrong answer → the page's count rises; reopening goes on where it stopped. */
    @Test
    public void sequentialPracticeCountsOnTheSubjectPage() {
        MainActivity main = App.startMain();
        // Before any practice, the subject page reads 0 of 113.
        assertNotNull(App.find("0/113"));
        App.tap("顺序练习");
        AnswerActivity answer = closeTips();
        ViewPager pager = answer.findViewById(R.id.vp_content);
        App.tap("12个月");
        App.tap("自动下一题");
        // The first answer, 12个月, is right. After a jump to page 1, 6分 is wrong (the team test's
        // right answer there is 12分), so each counter reads 1.
        pager.setCurrentItem(1, false);
        App.tap("6分");
        assertEquals("1", text(R.id.tv_right_size));
        assertEquals("1", text(R.id.tv_error_size));
        // Several pages stay attached to the pager, so the loop accepts any child that shows this
        // explanation text with its answer block visible, rather than picking one page.
        boolean explained = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            explained |= ((TextView) page.findViewById(R.id.tv_question_explanation)).getText().toString()
                    .contains("记分满12分的") && page.findViewById(R.id.ll_answer).getVisibility() == View.VISIBLE;
        }
        assertTrue("answer and explanation shown", explained);
        // After 2500 ms of App.run time, the pager must stand on page 2, one page after the last
        // answer.
        App.run(2500);
        assertEquals("auto next", 2, pager.getCurrentItem());

        App.back(main);
        App.tap("科目四");
        // The counts are gathered from the whole window because the subject pages sit in a pager.
        // 科目四 still reads 0/56, so the answers of 科目一 count only for their own subject.
        assertTrue(counts(main.getWindow().getDecorView(), new ArrayList<>()).contains("0/56"));
        App.tap("科目一");
        assertTrue(counts(main.getWindow().getDecorView(), new ArrayList<>()).contains("2/113"));
        App.tap("顺序练习");
        closeTips();
        // Reopening starts at question 3, the page after the last one reached (index 2 is question
        // 3), and keeps the one wrong answer.
        assertEquals("3", text(R.id.tv_question_num));
        assertEquals("1", text(R.id.tv_error_size));
    }

    /** Single choice and true/false on a tap, multiple choice on submit; only sequential practice is saved. */
    @Test
    public void eachQuestionTypeIsCheckedAndSequentialAnswersAreSaved() {
        App.startMain();
        // sizeType 0 is the case whose answers are saved, as the LitePal count below shows. The
        // later opens with 100 add none.
        AnswerActivity answer = open(4, 0);
        ViewPager pager = answer.findViewById(R.id.vp_content);
        App.tap("紧握方向盘，保持直线行驶");
        // Pages 26, 41 and 42 are reached by direct jumps. Any jump may bring up the reward-ad
        // prompt, so closeAdPrompt runs after each one.
        pager.setCurrentItem(26, false);
        closeAdPrompt();
        App.tap("对");
        pager.setCurrentItem(41, false);
        closeAdPrompt();
        App.tap("连续驾驶不超过4小时");
        App.tap("保证充足睡眠");
        // Right stays at 1 both after the two taps and after the submit, while wrong rises to 2.
        // AB against ABC counts as wrong.
        assertEquals("multiple choice waits for the submit", "1", text(R.id.tv_right_size));
        App.tap("确认答案");
        assertEquals("1", text(R.id.tv_right_size));
        assertEquals("AB of ABC", "2", text(R.id.tv_error_size));
        pager.setCurrentItem(42, false);
        closeAdPrompt();
        App.tap("降低车速");
        App.tap("加大跟车距离");
        App.tap("避免急制动、急转向");
        App.tap("确认答案");
        assertEquals("2", text(R.id.tv_right_size));

        // Rows of subject 4 with a non-empty result are the saved answers. The checks below read
        // them by index, in the order of the four pages answered above.
        List<QuestionData> saved = LitePal.where("subject = ? and result != ''", "4").find(QuestionData.class);
        assertEquals(4, saved.size());
        assertEquals("正确", saved.get(0).getResult());
        assertEquals("A", saved.get(1).getAnswerResult());
        assertEquals("AB", saved.get(2).getAnswerResult());
        assertTrue(saved.get(3).getOptionString().contains("正确"));

        // With sizeType 100 the screen holds all 56 questions of the subject and starts at 0
        // right. An answer given there leaves the saved count at 4.
        open(4, 100);
        assertEquals("/56", text(R.id.tv_question_length));
        assertEquals("0", text(R.id.tv_right_size));
        App.tap("拉紧驻车制动");
        assertEquals(4, LitePal.where("subject = ? and result != ''", "4").find(QuestionData.class).size());

        open(1, 100);
        App.current().findViewById(R.id.ll_show_answer_list).performClick();
        // The answer card is the second child of the pager's parent. For subject 1 with sizeType
        // 100 it holds 100 items, not the 113 of the whole subject.
        RecyclerView card = (RecyclerView) ((ViewGroup) App.current().findViewById(R.id.vp_content).getParent()).getChildAt(1);
        assertEquals("the card shows the set", 100, card.getAdapter().getItemCount());
    }

    /**
     * A logged-in team member's right answers raise the team's grade once five are pending, each answer once, and the
     * rest on leaving; those given before the team is known go with the first post.
     */
    @Test
    public void teamMemberSendsRightAnswersToTheTeamGrade() throws IOException {
        App.startMain();
        JsonObject login = new JsonObject();
        login.addProperty("loginChannel", "TOURIST");
        login.addProperty("openId", "answer-test");
        // A tourist login returns a token. Joining team 3 with that token must answer code 200,
        // and the token is then stored under the "token" preference.
        String token = call("/wechatApp/userLogin", login, null).getAsJsonObject("data").get("token").getAsString();
        JsonObject join = new JsonObject();
        join.addProperty("id", 3);
        assertEquals(200, call("/validate/team/joinTeam", join, token).get("code").getAsInt());
        SPUtils.setParam("token", token);
        // The team's grade before any answer; every later check is measured from it.
        int grade = Backend.teamGrade(3);

        AnswerActivity answer = open(1, 0);
        ViewPager pager = answer.findViewById(R.id.vp_content);
        String[] right = {"12个月", "12分", "12个月", "统一式样的实习标志", "120公里/小时", "60公里/小时", "100公里/小时",
                "30公里/小时"};
        // Eight right answers. The first six are given before the team id is known. At i == 6 the
        // test checks that nothing was sent, asks JyUtil for the member info and waits for team id
        // 3. The seventh answer then sends all seven, so the grade rises by 7.
        for (int i = 0; i < right.length; i++) {
            if (i == 6) {
                assertEquals("no team known yet", grade, Backend.teamGrade(3));
                JyUtil.INSTANCE.getMemberInfo(App.current(), () -> null, () -> null);
                Backend.await(() -> JyUtil.INSTANCE.getTeamId() == 3L);
            }
            pager.setCurrentItem(i, false);
            closeAdPrompt();
            App.tap(right[i]);
            if (i == 6) {
                Backend.await(() -> Backend.teamGrade(3) == grade + 7);
            }
        }
        // The eighth answer is alone in the queue, fewer than five, so after 500 ms the grade
        // still reads grade + 7.
        App.run(500);
        assertEquals("fewer than five wait", grade + 7, Backend.teamGrade(3));
        // Pausing sends the rest and the grade reaches grade + 8. Another 500 ms shows the answer
        // was not counted twice.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(answer);
        Backend.await(() -> Backend.teamGrade(3) == grade + 8);
        App.run(500);
        assertEquals(grade + 8, Backend.teamGrade(3));
    }

    /** The answered/total counts of the subject pages (the pager scrolls only when drawn, so not by visibility). */
    private static List<String> counts(View view, List<String> counts) {
        // Walks the view tree depth first and appends the text of every view with id tv_do_size to
        // the list passed in, then returns that same list.
        if (view.getId() == R.id.tv_do_size) {
            counts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                counts(((ViewGroup) view).getChildAt(i), counts);
            }
        }
        return counts;
    }

    private static AnswerActivity open(int subject, int sizeType) {
        // The subject goes in as the "type" extra.
        App.open(AnswerActivity.class, new Intent().putExtra("type", subject).putExtra("sizeType", sizeType));
        return closeTips();
    }

    /** Closes the tips dialog the practice screen opens with (its button is the image under the text). */
    private static AnswerActivity closeTips() {
        // The tips dialog is taken to be the latest dialog shown. After the click, 200 ms of run
        // time pass before the current activity is returned.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv).performClick();
        App.run(200);
        return (AnswerActivity) App.current();
    }

    /** The reward-ad prompt comes every fifth page; cancelling it goes on. */
    private static void closeAdPrompt() {
        // The prompt is recognised as the latest dialog when it is still showing and has the
        // common library's cancel view. Otherwise nothing is tapped, so the helper can be called
        // on pages that show no prompt.
        App.run(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(com.calbevik.common.R.id.cancel) != null) {
            App.tap("我知道了");
            assertNull(App.find("休息一下，即将为您展示广告"));
        }
    }

    private static String text(int id) {
        return ((TextView) App.current().findViewById(id)).getText().toString();
    }

    private static JsonObject call(String path, JsonObject body, String token) throws IOException {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + Backend.server().port() + "/yg-api" + path);
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        }
        if (token != null) {
            request.header("token", token);
        }
        // The reply body is parsed as a JSON object, so a reply that is not a JSON object throws
        // and fails the test.
        return JsonParser.parseString(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
    }
}
