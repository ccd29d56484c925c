/*
 * Debug logging for the ad code; log does exactly what d does.
 */
package unnamed;

import android.util.Log;

public class AdLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }
}
