/*
 * Holds the WeChat login constants: requested scope, state tag, app id and app secret.
 */
package com.calbevik.common.util;

public class WxData {
    public static final String SCOPE = "snsapi_userinfo";
    public static final String STATE = "wechat_jiaxiaojingling";
    public static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
}
