/*
 * Exercises the 我的 tab against the local backend: login channels, logout, the token check on
 * resume, account deletion, feedback with a picture, and the free-VIP screenshot submission. Each
 * test keeps its MainActivity in main. mine finds the MineFragment among main's fragments and
 * looks up views inside it, so the tab's state is read directly. openMineAndLogin logs in through
 * the given channel and waits for the nickname to change. pick answers the picker a view starts
 * with a copy of a fixture picture. After each step, the tests check stored state in SPUtils and
 * JyUtil.
 */
package com.talrator.jiajinglling.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.SPUtils;
import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.Backend;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.AboutActivity;
import com.talrator.jiajinglling.activity.FreeVipActivity;
import com.talrator.jiajinglling.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * The fixture picture is uploaded, and it is compared byte for byte with what the server sends
     * back.
     */
    private static final Path PICTURE = Paths.get("stubs/server/data/files/pic1.png");
    /**
     * Each test sets this before calling mine or text; the lookups fail while it is unset.
     */
    private MainActivity main;

    /**
     * Throws AssertionError when no MineFragment is attached to main, so a missing tab fails with
     * a clear message.
     */
    private View mine(int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private String text(int id) {
        return ((TextView) mine(id)).getText().toString();
    }

    private void openMineAndLogin(String how) {
        main = App.startMain();
        App.tap("我的");
        App.tap("未登录");
        App.tap(how);
        // The nickname leaving 未登录 marks the login as complete.
        Backend.await(() -> !text(R.id.tv_user_nickname).equals("未登录"));
    }

    private void click(int id) {
        mine(id).performClick();
        // The short run lets a dialog or screen opened by the click settle before the next tap.
        App.run(200);
    }

    /**
     * Only the latest dialog counts, so an older LoginDialog still showing beneath another dialog
     * does not make this true.
     */
    private static boolean loginDialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof LoginDialog && dialog.isShowing();
    }

    @Test
    public void loginFillsTheTabAndLogoutClearsIt() {
        main = App.startMain();
        App.tap("我的");
        App.tap("未登录");
        App.tap("微信登录");
        // The first channel only shows a toast that its client is not installed; the second one
        // logs in.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        App.tap("QQ登录");
        Backend.await(() -> text(R.id.tv_user_nickname).startsWith("QQ用户"));
        long userId = (Long) SPUtils.getParam("userId", 0L);
        assertTrue(userId > 0);
        assertEquals("QQ", SPUtils.getParam("loginChannel", ""));
        assertEquals("ID:" + SPUtils.getParam("userNumber", ""), text(R.id.tv_user_id));

        // A team id is stored before logout, so the test can show that logout resets it to -1.
        SPUtils.setParam("teamId", 1L);
        click(R.id.ll_user_loginout);
        App.tap("确定");
        Backend.await(() -> text(R.id.tv_user_nickname).equals("未登录"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getParam("token", ""));
        assertEquals(-1L, JyUtil.INSTANCE.getTeamId());
        assertEquals(View.GONE, mine(R.id.ll_user_loginout).getVisibility());
    }

    @Test
    public void resumedScreenChecksTheToken() {
        openMineAndLogin("游客登录");
        String token = SPUtils.getParam("token", "").toString();
        // Opening another screen runs the token check on resume; a token the server still knows
        // leaves the user logged in.
        App.open(AboutActivity.class, new Intent());
        App.run(1000);
        assertFalse("a known token passes", loginDialogShowing());
        assertEquals(token, SPUtils.getParam("token", ""));

        App.back(main);
        click(R.id.ll_user_loginout);
        App.tap("确定");
        Backend.await(() -> SPUtils.getParam("token", "").toString().isEmpty());
        // The old token and nickname are put back after the server logout. On resume, the server
        // must reject the token, both values must be cleared, and the login dialog must show.
        SPUtils.setParam("token", token);
        SPUtils.setParam("nickname", "旧用户");
        App.open(AboutActivity.class, new Intent());
        Backend.await(MineFragmentTest::loginDialogShowing);
        assertEquals("logged out at the server", "登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getParam("token", ""));
        assertEquals("", SPUtils.getParam("nickname", ""));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheUser() {
        openMineAndLogin("游客登录");
        String number = SPUtils.getParam("userNumber", "").toString();
        click(R.id.ll_user_delete_user);
        // Cancelling leaves the account, and so the shown ID, unchanged.
        App.tap("取消");
        assertEquals("ID:" + number, text(R.id.tv_user_id));

        click(R.id.ll_user_delete_user);
        App.tap("确定");
        Backend.await(() -> text(R.id.tv_user_nickname).equals("未登录"));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // The default is 0, so this passes whether the key was removed or reset to 0.
        assertEquals(0L, SPUtils.getParam("userId", 0L));
        assertEquals("", SPUtils.getParam("userNumber", ""));
        assertEquals(-1L, JyUtil.INSTANCE.getTeamId());
        assertEquals(View.GONE, mine(R.id.ll_user_delete_user).getVisibility());

        App.tap("未登录");
        App.tap("游客登录");
        Backend.await(() -> !text(R.id.tv_user_nickname).equals("未登录"));
        // A new guest login on the same device must get a different user number.
        assertNotEquals("the same device gets a new user", number, SPUtils.getParam("userNumber", ""));
    }

    /** The system picker hands back a picture to the picker this view opens. */
    private static void pick(View opener) throws IOException {
        // Uri.fromFile hands back a fresh temp copy of the fixture.
        File picture = File.createTempFile("screenshot", ".png");
        Files.copy(PICTURE, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        opener.performClick();
        ShadowActivity screen = shadowOf(App.current());
        // The result goes to the request the click started; if the click started none, the call
        // throws.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        App.run(200);
    }

    @Test
    public void feedbackNeedsItsTextThenGoesWithItsPicture() throws IOException {
        openMineAndLogin("游客登录");
        click(R.id.ll_user_feedback);
        Activity feedback = App.current();
        // Submitting with no text is refused with a toast before any upload.
        feedback.findViewById(R.id.tv_submit_feedback).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("第3题的解析有错字");
        pick(feedback.findViewById(R.id.tv_add_picture));
        feedback.findViewById(R.id.tv_submit_feedback).performClick();
        Backend.await(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The private pictureUrls field holds the URLs the upload returned; it is read by
        // reflection and the first one is fetched.
        List<String> sent = ReflectionHelpers.getField(feedback, "pictureUrls");
        // The picture is fetched over HTTP with OkHttp, and try-with-resources closes the
        // response.
        try (Response held = new OkHttpClient().newCall(new Request.Builder().url(sent.get(0)).build()).execute()) {
            assertArrayEquals("the server holds the picture", Files.readAllBytes(PICTURE), held.body().bytes());
        }
    }

    @Test
    public void freeVipNeedsBothPicturesThenListsTheSubmission() throws IOException {
        main = App.startMain();
        App.tap("我的");
        // Used while logged out, this entry asks for a login first, and FreeVipActivity follows
        // the guest login.
        click(R.id.ll_pingjia);
        App.tap("游客登录");
        Backend.await(() -> App.follow() instanceof FreeVipActivity);
        Activity freeVip = App.current();
        freeVip.findViewById(R.id.tv_submit).performClick();
        // The toasts come in order: the first screenshot is asked for, then the second.
        assertEquals("请上传好评截图", ShadowToast.getTextOfLatestToast());
        pick(freeVip.findViewById(R.id.ll_avatar));
        freeVip.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传个人信息截图", ShadowToast.getTextOfLatestToast());

        pick(freeVip.findViewById(R.id.ll_avatar2));
        freeVip.findViewById(R.id.tv_submit).performClick();
        Backend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView submissions = freeVip.findViewById(R.id.rv_list);
        // After submitting, the server lists exactly one submission.
        Backend.await(() -> submissions.getAdapter().getItemCount() == 1);
    }
}
