/*
 * Covers the VIP purchase page, the discount and reward-video paths offered on leaving it, and how
 * the app's VIP state follows the backend. The first test checks which product is selected by
 * default and the agreement link. It then checks that failed payments never make the user VIP and
 * that the server's flag does, once the main screen resumes. The second test leaves the VIP page,
 * gets a discount dialog whose price falls, and watches a video instead of paying. It checks the
 * interrupted jump is replayed exactly once. The third test flips VIP at the server and expects
 * the 我的 tab to follow. backTo calls pause and resume on main itself so its resume-time work runs.
 */
package com.talrator.jiajinglling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.adapter.VipAdapter;
import com.calbevik.common.dialog.DisaccountDialog;
import com.calbevik.common.model.vip.VipData;
import com.calbevik.common.util.SPUtils;
import com.talrator.jiajinglling.App;
import com.talrator.jiajinglling.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class VipTest {

    /** The VIP page's back arrow (an icon without text). */
    private static void leaveVip() {
        App.current().findViewById(R.id.img_back).performClick();
    }

    /** The main screen comes back to the front (after the screen above it, if any, closed). */
    private static void backTo(MainActivity main) {
        if (App.current() != main) {
            App.back(main);
        }
        // Pause comes before resume, so the activity passes through a normal pause-and-resume
        // cycle before its resume-time refresh.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        App.run(800);
    }

    @Test
    public void buyingPlacesAnUnpaidOrderAndOnlyTheServerMakesTheUserVip() {
        MainActivity main = App.startMain();
        App.tap("VIP");
        App.run(1000);
        VipActivity vip = (VipActivity) App.current();
        RecyclerView products = vip.findViewById(R.id.rv_list);
        for (VipData product : ((VipAdapter) products.getAdapter()).getData()) {
            // Only the product named 终身会员 may be checked; the product name is the failure message,
            // so it shows which item was wrong.
            assertEquals(product.getProductName(), product.getProductName().equals("终身会员"), product.isCheck());
        }
        TextView agreement = vip.findViewById(R.id.tv_content);
        Spanned text = (Spanned) agreement.getText();
        // The first clickable span in the agreement text is its link, and clicking it must open
        // WebActivity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        assertTrue(App.follow() instanceof WebActivity);
        App.back(vip);

        App.tap("立即开通");
        App.tap("游客登录");
        App.run(1000);
        // The default payment channel fails to start in this environment, so the test switches
        // channels and expects that payment to fail too.
        assertEquals("发起微信支付失败", ShadowToast.getTextOfLatestToast());
        App.tap("支付宝支付");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        App.tap("立即开通");
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed payment makes the user VIP.
        assertFalse(CApplication.getInstance().getIsVip());

        // The user becomes VIP only after the server flag is set and main has resumed, which is
        // the only way this test grants VIP.
        Backend.server().setVip((long) SPUtils.getParam("userId", 0L), true);
        backTo(main);
        Backend.await(() -> CApplication.getInstance().getIsVip());
        // The chunjing view hiding is awaited as the sign that the main screen has redrawn for a
        // VIP. After that, the 精选500题 entry opens AnswerActivity directly.
        Backend.await(() -> main.findViewById(com.talrator.jiajinglling.R.id.chunjing).getVisibility() == View.GONE);
        App.tap("精选500题");
        assertTrue("the gate opens", App.current() instanceof AnswerActivity);
    }

    @Test
    public void leavingOffersTheDiscountThenTheRewardVideoThenReplaysTheGate() {
        MainActivity main = App.startMain();
        App.tap("精选500题");
        App.run(1000);
        VipActivity vip = (VipActivity) App.current();
        leaveVip();
        TextView price = ShadowDialog.getLatestDialog().findViewById(R.id.tv_price);
        // The discount dialog first shows 98.0, and the test waits for it to change to 78.0.
        assertEquals("98.0", price.getText().toString());
        Backend.await(() -> "78.0".equals(price.getText().toString()));
        App.tap("立即购买");
        App.tap("游客登录");
        App.run(1000);
        assertEquals("发起微信支付失败", ShadowToast.getTextOfLatestToast());
        // The dialog's 78.0 is kept in vipMoney for the order placed from it.
        assertEquals(78.0, CApplication.getInstance().vipMoney, 0.001);

        App.watchVideoInsteadOfVip();
        // Watching the video closes the VIP page but does not make the user VIP.
        assertTrue(vip.isFinishing());
        assertFalse(CApplication.getInstance().getIsVip());
        backTo(main);
        assertTrue("the rewarded user goes where they were going", App.current() instanceof AnswerActivity);
        App.back(main);
        App.tap("真实考场");
        App.tap("进入考场");
        App.run(1000);
        App.watchVideoInsteadOfVip();
        App.back(main);
        // getNextStartedActivity removes the intent it returns, so a null on the second call
        // proves RealExamActivity was started only once.
        assertEquals(RealExamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull("the spent jump is not replayed", shadowOf(main).getNextStartedActivity());
        int shown = ShadowDialog.getShownDialogs().size();
        // Ten minutes of main looper time pass, so any timer left by a closed discount dialog
        // would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("the closed discount dialogs stay quiet", shown, ShadowDialog.getShownDialogs().size());

        // With curNewbie set to 4, the treasure icon opens the discount dialog.
        SPUtils.setParam("curNewbie", 4);
        main.findViewById(com.talrator.jiajinglling.R.id.iv_treasure_s).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DisaccountDialog);
    }

    @Test
    public void theVipStateFollowsTheServer() {
        MainActivity main = App.startMain();
        App.tap("我的");
        App.tap("未登录");
        App.tap("游客登录");
        App.run(1000);
        long userId = (long) SPUtils.getParam("userId", 0L);
        Backend.server().setVip(userId, true);
        backTo(main);
        Backend.await(() -> CApplication.getInstance().getIsVip());
        App.tap("学习考试");
        App.tap("我的");
        // 立即续费 appears for a VIP, and 立即开通 appears once the server takes VIP away and the tab is
        // shown again.
        assertNotNull("我的 shows the VIP", App.find("立即续费"));
        Backend.server().setVip(userId, false);
        App.tap("学习考试");
        App.tap("我的");
        Backend.await(() -> !CApplication.getInstance().getIsVip());
        assertNotNull(App.find("立即开通"));
    }
}
