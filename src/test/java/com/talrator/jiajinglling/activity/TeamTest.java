/*
 * Exercises the driving-school team flow against the local backend: creating a team, which needs a
 * photo, a login and VIP; the check for banned words; the review states the server sets; and
 * joining, changing and quitting a team. Both tests start from the team card on the main screen.
 * createDialog opens the team list and the create dialog, then fills in the photo, name and
 * slogan. pickPhoto answers the runtime permission request and the content picker by hand, because
 * Robolectric delivers neither by itself. Between steps the tests change server state through
 * Backend.server(), and they read the app's team state back from JyUtil and SPUtils.
 */
package com.talrator.jiajinglling.activity;

import static com.talrator.jiajinglling.App.back;
import static com.talrator.jiajinglling.App.current;
import static com.talrator.jiajinglling.App.find;
import static com.talrator.jiajinglling.App.run;
import static com.talrator.jiajinglling.App.startMain;
import static com.talrator.jiajinglling.App.tap;
import static com.talrator.jiajinglling.App.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.UriUtils;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.SPUtils;
import com.talrator.jiajinglling.Backend;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.dialog.CreateTeamDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    /**
     * This is the text of the main screen's team card when the user has no team. Tapping it opens
     * the team list, and the card must show it again once the user quits.
     */
    private static final String NO_TEAM = "练车小队 · 去组队 >";

    /**
     * Taps the dialog's photo field and answers the permission request (once denied, then granted) and the picker with
     * a small image.
     */
    private static void pickPhoto(Activity team) throws Exception {
        tap("上传驾校头像");
        // The notice with 确定 appears only while the permission is not yet granted. Without it, the
        // picker is expected to have started already.
        if (find("确定") != null) {
            tap("确定");
            ShadowActivity.PermissionsRequest asked = shadowOf(team).getLastRequestedPermission();
            // Setting the rationale flag makes the denial count as an ordinary refusal rather than
            // a permanent one, so the dialog is still allowed to ask again.
            shadowOf(team.getPackageManager()).setShouldShowRequestPermissionRationale(asked.requestedPermissions[0], true);
            team.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            // answered, as the system marks it when it delivers the answer
            ReflectionHelpers.setField(team, "mHasCurrentPermissionsRequest", false);
            run(200);
            // The create dialog lives among the activity's support fragments, so it is found there
            // and its permission notice is checked.
            for (Fragment dialog : ((FragmentActivity) team).getSupportFragmentManager().getFragments()) {
                if (dialog instanceof CreateTeamDialog) {
                    assertEquals("denied once, the notice goes", View.GONE,
                            ((CreateTeamDialog) dialog).getPopNotification().getDialogView().getVisibility());
                }
            }
            tap("上传驾校头像");
            tap("确定");
            asked = shadowOf(team).getLastRequestedPermission();
            // The permission is granted in the shadow application before the callback runs, so any
            // later permission check agrees with the granted answer.
            shadowOf(team.getApplication()).grantPermissions(asked.requestedPermissions);
            team.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            run(200);
        }
        // The picker must be a GET_CONTENT request. Its intent is reused below, so the result
        // reaches the request the dialog actually made.
        ShadowActivity.IntentForResult picker = shadowOf(team).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File photo = new File(team.getCacheDir(), "photo.png");
        // A fixture image is copied under the app's cache dir and handed back as the picked file.
        // REPLACE_EXISTING lets a later dialog in the same test overwrite the copy.
        Files.copy(Paths.get("stubs/server/data/files/team1.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(team).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(UriUtils.file2Uri(photo)));
        run(200);
    }

    private static String text(int id) {
        // Reads the current activity's view by id; if that id is not a TextView, the cast throws.
        return ((TextView) current().findViewById(id)).getText().toString();
    }

    private static void type(String hint, String text) {
        // If no field has this hint, edit returns null and setText throws, so a wrong hint fails
        // the test right here.
        edit(window(), hint).setText(text);
    }

    /**
     * Depth-first search for the first EditText whose hint equals the given text. For a view that
     * is not a ViewGroup, the loop never runs.
     */
    private static EditText edit(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the create dialog from the team card, with a photo, name and slogan filled in. */
    private static Activity createDialog(String name, String slogan) throws Exception {
        tap(NO_TEAM);
        // The team activity is captured before the dialog opens, so pickPhoto can reach its shadow
        // and deliver results to it.
        Activity team = current();
        tap("创建驾校");
        pickPhoto(team);
        type("请输入驾校名称（仅限汉字）", name);
        type("请输入驾校口号（仅限汉字）", slogan);
        return team;
    }

    @Test
    public void newUserCreatesATeamAsVipAndSeesItRanked() throws Exception {
        Activity main = startMain();
        Activity team = createDialog("向阳驾校", "认真学车");
        tap("创建");
        // The first try happens before any login, so it only toasts. After the guest login, the
        // server refuses a user who is not VIP and the app opens VipActivity.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tap("游客登录");
        tap("创建");
        run(1000);
        assertEquals("您还不是会员,创建战队为会员专属功能", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof VipActivity);

        // VIP is set at the server, then the test backs out to the main screen so the next dialog
        // starts fresh with the new state.
        Backend.server().setVip((Long) SPUtils.getParam("userId", 0L), true);
        back(team);
        tap("取消");
        back(main);
        run(500);
        // The slogan contains a banned word, and the server's toast names that word. Retyping only
        // the slogan is then enough for the create to succeed.
        createDialog("向阳驾校", "赌博学车");
        tap("创建");
        run(1000);
        assertEquals("内容包含违规词：赌博", ShadowToast.getTextOfLatestToast());
        type("请输入驾校口号（仅限汉字）", "认真学车");
        tap("创建");
        run(1000);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // A successful create finishes the team activity.
        assertTrue(current().isFinishing());
        back(main);
        assertNotNull(find("向阳驾校"));
        assertNotNull(find("认真学车"));
        // The stored team photo is the URL of the server upload, not the local file.
        assertTrue(JyUtil.INSTANCE.getTeamPhoto().contains("/files/upload"));

        tap("向阳驾校");
        run(500);
        assertNotNull(find("该战队正在审核中..."));
        assertEquals(SPUtils.getParam("nickname", ""), text(R.id.tv_captain));
        tap("确定");
        back(main);
        // With status 0 set at the server, the card shows the rejection notice. Its 确定 resubmits
        // the team, and the card shows the review notice again.
        Backend.server().setTeamStatus(JyUtil.INSTANCE.getTeamId(), 0);
        tap("向阳驾校");
        run(500);
        assertNotNull(find("您的战队未通过审核,点击确认可重新创建战队"));
        tap("确定");
        run(500);
        back(main);
        tap("向阳驾校");
        run(500);
        assertNotNull("resubmitted for review", find("该战队正在审核中..."));
        tap("确定");
        back(main);
        // Only after status 2 is set does the team appear in the ranking.
        Backend.server().setTeamStatus(JyUtil.INSTANCE.getTeamId(), 2);
        tap("驾校排行");
        run(1000);
        assertNotNull(find("向阳驾校"));
    }

    @Test
    public void joinChangeAndQuitFollowTheServer() {
        Activity main = startMain();
        // Team 3 has status 1 when the list loads and is changed to 2 afterwards. The absence
        // check therefore shows the list keeps what the server reported at load time.
        Backend.server().setTeamStatus(3, 1);
        tap(NO_TEAM);
        run(500);
        Backend.server().setTeamStatus(3, 2);
        assertNull("a team in review is not listed", find("通达驾校"));
        Activity team = current();
        tap("创建驾校");
        // A create with no photo is refused before any login check.
        tap("创建");
        assertEquals("头像不能为空", ShadowToast.getTextOfLatestToast());
        tap("取消");
        tap("平安驾校");
        tap("加入驾校");
        tap("确定");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tap("游客登录");
        tap("加入驾校");
        tap("确定");
        run(500);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(team.isFinishing());
        back(main);
        run(500);

        tap("平安驾校");
        run(500);
        Activity detail = current();
        assertNotNull("a member", find((String) SPUtils.getParam("nickname", "")));
        tap("转校");
        run(500);
        // The change-school screen was started for a result from the detail screen. That request
        // is kept so its result can be delivered by hand below.
        ShadowActivity.IntentForResult change = shadowOf(detail).getNextStartedActivityForResult();
        // The school list opened for a change does not offer 加入驾校.
        assertNull(find("加入驾校"));
        tap("平安驾校");
        tap("确认转校");
        tap("确定");
        assertEquals("您已在该驾校", ShadowToast.getTextOfLatestToast());
        tap("阳光驾校");
        tap("确认转校");
        tap("确定");
        run(500);
        assertEquals("转校成功", ShadowToast.getTextOfLatestToast());
        // The change screen's result is passed back as the system would pass it, and that result
        // is what finishes the detail screen.
        shadowOf(detail).receiveResult(change.intent, shadowOf(current()).getResultCode(), shadowOf(current()).getResultIntent());
        assertTrue(detail.isFinishing());
        back(main);
        assertEquals("阳光驾校", JyUtil.INSTANCE.getTeamName());

        tap("阳光驾校");
        tap("退出驾校");
        tap("确定");
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        back(main);
        // After quitting, the team id goes back to -1 and the card shows NO_TEAM again.
        assertEquals(-1L, JyUtil.INSTANCE.getTeamId());
        assertNotNull(find(NO_TEAM));
    }
}
