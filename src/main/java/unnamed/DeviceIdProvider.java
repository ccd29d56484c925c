package unnamed;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A device id made from the android id and the hardware names, so the same device gives the same
 * id in every process.
 */
public class DeviceIdProvider {

    public static String getDeviceId() {
        String source = DeviceInfo.getInstance().getAndroidId() + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
