/*
 * Checks two CApplication gates under Robolectric. setUp turns the device check on and loads an ad
 * list in which 激励视频 appears twice, first with status 0, so the test shows that the first entry
 * for a name decides. The ad test changes one condition at a time (natural traffic, a flagged
 * device, the check not started, the privacy flag, VIP, and a missing list) and restores each one
 * before the next, so each false result can come only from that one change. The VIP test shows
 * that a local timestamp grants VIP for 72 hours, while the stored isVip flag grants it
 * regardless.
 */
package com.calbevik.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CApplicationTest {
    private CApplication app;

    @Before
    public void setUp() {
        app = CApplication.getInstance();
        app.isAliyunDeviceOpen = true;
        app.setAdDataList(new Gson().fromJson("[{name:'SDK',appStatus:1,status:1},"
                        + "{name:'插屏',appStatus:1,status:1},{name:'激励视频',appStatus:1,status:0},"
                        + "{name:'激励视频',appStatus:1,status:1},{name:'自然量插屏',appStatus:1,status:1}]",
                new TypeToken<List<AdData>>() {}.getType()));
    }

    @Test
    public void adGateAsksEveryGateInTurn() {
        assertTrue(app.isShowAd("插屏"));
        assertFalse("the first entry of a name decides", app.isShowAd("激励视频"));
        assertFalse("an unknown name", app.isShowAd("开屏"));

        // Setting isNature makes 插屏 false yet 自然量插屏 true, so this flag changes which names may
        // show rather than blocking every ad.
        app.isNature = true;
        assertFalse(app.isShowAd("插屏"));
        assertTrue(app.isShowAd("自然量插屏"));
        app.isNature = false;

        app.setAliyunDeviceStatus(true);
        assertFalse("a flagged device", app.isShowAd("插屏"));
        app.setAliyunDeviceStatus(false);

        app.isAliyunDeviceOpen = false;
        assertFalse("device check not started", app.isShowAd("插屏"));
        app.isAliyunDeviceOpen = true;

        app.isPrivacyOrUser = true;
        assertFalse(app.isShowAd("插屏"));
        app.isPrivacyOrUser = false;

        SPUtils.setParam("isVip", true);
        assertFalse("no ads for VIP", app.isShowAd("插屏"));
        SPUtils.setParam("isVip", false);

        app.setAdDataList(null);
        assertFalse("no ad list yet", app.isShowAd("插屏"));
        assertFalse(app.isSDKOpen());
    }

    @Test
    public void localVipLastsSeventyTwoHours() {
        long hour = 60 * 60 * 1000L;
        assertFalse(app.getIsVip());
        SPUtils.setParam("localVipTimestamp", System.currentTimeMillis() - 71 * hour);
        assertTrue(app.getIsVip());
        SPUtils.setParam("localVipTimestamp", System.currentTimeMillis() - 73 * hour);
        assertFalse(app.getIsVip());
        SPUtils.setParam("isVip", true);
        assertTrue(app.getIsVip());
    }
}
