package unnamed;

import android.content.Context;

/**
 * Stand-in for the OAID source (the device's advertising id, read through Umeng): one id per
 * install.
 */
public class OaidSource {

    public static String getOaid(Context context) {
        return AliyunPush.perInstallId(context, "oaid");
    }
}
