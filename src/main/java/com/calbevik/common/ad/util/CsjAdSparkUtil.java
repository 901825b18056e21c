/*
 * Initializes AppLog with the given app id and channel in one static call.
 */
package com.calbevik.common.ad.util;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

/**
 * 穿山甲投放归因
 */
public class CsjAdSparkUtil {

    public static void initCSJTF(String appId, String channel, Context context) {
        AppLog.init(context, new InitConfig(appId, channel));
    }
}
