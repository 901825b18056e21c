package com.calbevik.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class DeviceIdUtil {

    /**
     * The ANDROID_ID of this device; when it is missing or shorter than 11 characters, an id made
     * once for this install and kept in SP.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && id.length() >= 11) {
            return id;
        }
        // The fallback is read from SP first, so it stays the same across calls until app data is
        // cleared.
        id = SPUtils.getParam("deviceId", "").toString();
        if (id.isEmpty()) {
            // A UUID without its four dashes is 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.setParam("deviceId", id);
        }
        return id;
    }
}
