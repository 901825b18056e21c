/*
 * Checks the welfare page. Each locked item opens after a reward video and is then stored as
 * unlocked in welfareList. An unlocked item only shows a toast. Ten unlocks give a free VIP, shown
 * with the hours it has left, and a VIP opens items with no video. open taps an item and waits
 * until no progress dialog is showing. It closes any tips dialog on the new screen and returns to
 * the welfare page. It reports the class that opened, or null when the tap stayed on the welfare
 * page.
 */
package com.talrator.jiajinglling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.dialog.PublicProgressDialog;
import com.calbevik.common.util.SPUtils;
import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.Backend;
import com.talrator.jiajinglling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class WelfareTest {

    /** Taps a welfare item and returns the screen it opened (then goes back), or null. */
    private static Class<?> open(WelfareActivity welfare, String title) {
        App.tap(title);
        if (App.current() == welfare) {
            return null;
        }
        Class<?> opened = App.current().getClass();
        // Waits until the latest dialog is either not a PublicProgressDialog or no longer showing.
        Backend.await(() -> !(ShadowDialog.getLatestDialog() instanceof PublicProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
        Dialog tips = ShadowDialog.getLatestDialog();
        // Only a showing dialog that has the R.id.iv view is treated as the tips dialog.
        if (tips != null && tips.isShowing() && tips.findViewById(R.id.iv) != null) {
            tips.findViewById(R.id.iv).performClick(); // 我知道了
            App.run(200);
        }
        App.back(welfare);
        return opened;
    }

    @Test
    public void aRewardVideoUnlocksAnItemAndTenUnlocksGiveThreeDaysOfVip() {
        App.startMain();
        App.tap("福利");
        WelfareActivity welfare = (WelfareActivity) App.current();
        assertEquals(GestureActivity.class, open(welfare, "交警手势题"));
        // The stored JSON records the item with status 2 after its unlock.
        assertTrue(SPUtils.getParam("welfareList", "").toString()
                .contains("\"title\":\"交警手势题\",\"content\":\"解析交警手势题目\",\"status\":2"));
        // The second tap on an unlocked item opens nothing and shows a toast instead.
        assertNull("an unlocked item", open(welfare, "交警手势题"));
        assertEquals("该权益已解锁,快去解锁其他权益", ShadowToast.getTextOfLatestToast());
        assertEquals("已经解锁 1 次", ((TextView) welfare.findViewById(R.id.tv_unlock_times)).getText().toString());

        // Together with the first item, these nine make ten unlocks.
        for (String title : new String[]{"科目一知识点大全", "科目二点位讲解", "科目三一把过秘诀", "科目四超全知识点",
                "禁止标志题", "警告标识题", "标志/标线题", "限速题", "提分宝典"}) {
            assertTrue(title, open(welfare, title) != null);
        }
        assertTrue(CApplication.getInstance().getIsVip());
        // The pattern accepts either 71 or 72 hours; the three days in the test name give 72.
        assertTrue(((TextView) welfare.findViewById(R.id.vip_time)).getText().toString().matches("免费会员将在 7[12] 小时后到期"));
        // Now that the user is VIP, these two opens leave the unlock count at 10.
        assertEquals(SRActivity.class, open(welfare, "科目一知识点大全"));
        assertEquals(NewPicActivity.class, open(welfare, "精选考题"));
        assertEquals("已经解锁 10 次", ((TextView) welfare.findViewById(R.id.tv_unlock_times)).getText().toString());

        welfare.findViewById(R.id.to_vip).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(welfare).getNextStartedActivity().getComponent().getClassName());

        // welfareList is cleared, and it must still be empty after a VIP opens an item, so a VIP's
        // open records no unlock.
        SPUtils.setParam("welfareList", "");
        WelfareActivity vip = (WelfareActivity) App.open(WelfareActivity.class, new Intent());
        assertEquals("a VIP opens an item with no video", GestureActivity.class, open(vip, "交警手势题"));
        assertEquals("", SPUtils.getParam("welfareList", ""));
    }
}
