package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Aliyun push service, which hands the app its device token. It makes one token
 * per install. Set noToken to play a service that has not given a token yet.
 */
public class AliyunPush {

    public static volatile boolean noToken;

    public static String getDeviceToken(Context context) {
        return noToken ? null : perInstallId(context, "push_device_token");
    }

    static String perInstallId(Context context, String key) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("stub_services", Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
