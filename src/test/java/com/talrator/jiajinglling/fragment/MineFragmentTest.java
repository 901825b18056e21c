package com.talrator.jiajinglling.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.SPUtils;
import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.Backend;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.AboutActivity;
import com.talrator.jiajinglling.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MainActivity main;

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
        Backend.await(() -> !text(R.id.tv_user_nickname).equals("未登录"));
    }

    private void click(int id) {
        mine(id).performClick();
        App.run(200);
    }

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
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        App.tap("QQ登录");
        Backend.await(() -> text(R.id.tv_user_nickname).startsWith("QQ用户"));
        long userId = (Long) SPUtils.getParam("userId", 0L);
        assertTrue(userId > 0);
        assertEquals("QQ", SPUtils.getParam("loginChannel", ""));
        assertEquals("ID:" + SPUtils.getParam("userNumber", ""), text(R.id.tv_user_id));
        assertEquals("立即购买", text(R.id.tv_vip));

        Backend.server().setVip(userId, true);
        App.tap("驾校排行");
        App.tap("我的");
        Backend.await(() -> text(R.id.tv_vip).equals("立即续费"));
        assertTrue(text(R.id.tv_vip_date).endsWith("到期"));

        SPUtils.setParam("teamId", 1L);
        click(R.id.ll_user_loginout);
        App.tap("确定");
        Backend.await(() -> text(R.id.tv_user_nickname).equals("未登录"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getParam("token", ""));
        assertEquals(-1L, JyUtil.INSTANCE.getTeamId());
        assertEquals("立即购买", text(R.id.tv_vip));
        assertEquals(View.GONE, mine(R.id.ll_user_loginout).getVisibility());
    }

    @Test
    public void resumedScreenChecksTheToken() {
        openMineAndLogin("游客登录");
        String token = SPUtils.getParam("token", "").toString();
        App.open(AboutActivity.class, new Intent());
        App.run(1000);
        assertFalse("a known token passes", loginDialogShowing());
        assertEquals(token, SPUtils.getParam("token", ""));

        App.back(main);
        click(R.id.ll_user_loginout);
        App.tap("确定");
        Backend.await(() -> SPUtils.getParam("token", "").toString().isEmpty());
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
        App.tap("取消");
        assertEquals("ID:" + number, text(R.id.tv_user_id));

        click(R.id.ll_user_delete_user);
        App.tap("确定");
        Backend.await(() -> text(R.id.tv_user_nickname).equals("未登录"));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0L, SPUtils.getParam("userId", 0L));
        assertEquals("", SPUtils.getParam("userNumber", ""));
        assertEquals(-1L, JyUtil.INSTANCE.getTeamId());
        assertEquals(View.GONE, mine(R.id.ll_user_delete_user).getVisibility());

        App.tap("未登录");
        App.tap("游客登录");
        Backend.await(() -> !text(R.id.tv_user_nickname).equals("未登录"));
        assertNotEquals("the same device gets a new user", number, SPUtils.getParam("userNumber", ""));
    }
}
