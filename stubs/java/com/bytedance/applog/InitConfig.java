// Stand-in for ByteDance AppLog InitConfig: the app id and channel AppLog.init records.
package com.bytedance.applog;

public class InitConfig {

    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
