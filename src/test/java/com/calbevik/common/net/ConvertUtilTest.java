/*
 * Checks how ConvertUtil handles each reply code, using a real activity under Robolectric. Code
 * 200 yields the inner data object. Other codes yield null and show a toast with the reply's
 * message; for code 500 with an empty message, a fixed text is shown instead. Code 10000 also
 * clears the stored token, VIP flag and nickname and shows a LoginDialog.
 */
package com.calbevik.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConvertUtilTest {

    private static PublicData answer(String json) {
        return new Gson().fromJson(json, PublicData.class);
    }

    @Test
    public void eachCodeIsHandled() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConvertUtil<PublicData> convert = new ConvertUtil<>(activity);

        // The returned object's message is inner, not ok, which shows that the outer reply is
        // unwrapped to its data field.
        PublicData data = convert.convert(answer("{code:200,message:'ok',data:{message:'inner'}}"));
        assertEquals("inner", data.getMessage());

        assertNull(convert.convert(answer("{code:500,message:''}")));
        assertEquals("服务器内部错误", ShadowToast.getTextOfLatestToast());
        convert.convert(answer("{code:500,message:'坏了'}"));
        assertEquals("坏了", ShadowToast.getTextOfLatestToast());
        convert.convert(answer("{code:7001,message:'别的'}"));
        assertEquals("别的", ShadowToast.getTextOfLatestToast());

        // These values are stored first, so the assertions below show that code 10000, not a fresh
        // store, emptied them.
        SPUtils.setParam("token", "t1");
        SPUtils.setParam("isVip", true);
        SPUtils.setParam("nickname", "张三");
        assertNull(convert.convert(answer("{code:10000,message:'请重新登录'}")));
        assertEquals("", SPUtils.getParam("token", "x"));
        assertEquals(false, SPUtils.getParam("isVip", true));
        assertEquals("", SPUtils.getParam("nickname", "x"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
