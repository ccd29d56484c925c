/*
 * Each getter asks the system at call time through AppConfig's context and caches nothing. The
 * carrier, IMEI and MAC getters catch every failure and return "". The android id is read without
 * a guard, and brand and model come straight from Build.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifiers and traits. Values the system refuses (such as the IMEI without the phone
 * permission) read as "".
 */
public class DeviceInfo {

    private static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    private Context context() {
        return AppConfig.getInstance().getContext();
    }

    public String getAndroidId() {
        // Unlike the telephony and Wi‑Fi getters, this read is not wrapped in a try. A failure
        // such as a missing context therefore reaches the caller.
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getCarrier() {
        try {
            return ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public String getImei() {
        try {
            // Without the phone-state permission getDeviceId throws a SecurityException, which the
            // catch turns into "".
            return ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public String getMac() {
        try {
            // The Wi‑Fi manager is taken from the application context rather than from whatever
            // context AppConfig holds.
            return ((WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isEmulator() {
        // A name heuristic: true as soon as one trait matches, such as a fingerprint starting with
        // "generic" or a hardware name containing "ranchu". A device that matches none reads as
        // real.
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    public boolean isProxy() {
        // Checks only the JVM http.proxyHost property; an unset or empty value means no proxy.
        return !StringUtils.isEmpty(System.getProperty("http.proxyHost"));
    }
}
