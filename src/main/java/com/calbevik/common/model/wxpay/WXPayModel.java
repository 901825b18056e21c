package com.calbevik.common.model.wxpay;

import com.calbevik.common.net.ResultBase;

/**
 * Response wrapper whose payload is WXPayData.
 */
public class WXPayModel extends ResultBase<WXPayData> {
}
