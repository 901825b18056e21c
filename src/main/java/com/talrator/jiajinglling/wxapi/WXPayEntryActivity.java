/*
 * Receives WeChat's payment result, records a success as a flag on the application, and always
 * closes afterwards. The SDK handle routes each Intent, including later ones passed to
 * onNewIntent, to onReq or onResp. An Intent the SDK cannot handle, and any request, finish the
 * screen at once.
 */
package com.talrator.jiajinglling.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.WxData;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxData.WEIXIN_APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a pay-type response with error code 0 sets isWXPaySuccess. A failure or a cancel
        // leaves the flag as it was, and this code never sets it back to false.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == 0) {
            CApplication.getInstance().isWXPaySuccess = true;
        }
        finish();
    }
}
