// Stand-in for ByteDance AppLog: init and events are only written to the log.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {

    private static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init appId=" + config.appId + " channel=" + config.channel);
    }

    public static void onEventV3(String event) {
        Log.i(TAG, "onEventV3 " + event);
    }
}
