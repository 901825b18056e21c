// Stand-in for Aliyun device risk SecurityDevice: start reports 10000 on the main thread; the
// device token is code 10000 with a random id kept for this install.
package net.security.device.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

public class SecurityDevice {

    public static final int NO_IDENTIFY_DEVICE_DATA = 1;

    private static SecurityDevice instance;

    private Context context;

    public static synchronized SecurityDevice getInstance() {
        if (instance == null) {
            instance = new SecurityDevice();
        }
        return instance;
    }

    public void initWithOptions(Context context, String userKey, Map<String, String> options, SecurityInitListener listener) {
        this.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinish(10000);
            }
        });
    }

    public SecurityToken getDeviceToken() {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("security_device", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).commit();
        }
        return new SecurityToken(10000, token);
    }
}
