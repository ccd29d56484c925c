/*
 * Classifies the active connection afresh on each call. The result is NONE when there is no active
 * connection or it is not connected, otherwise WIFI, MOBILE or OTHER by its type.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType {
    NONE, WIFI, MOBILE, OTHER;

    public static NetworkType getCurrent() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppConfig.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return WIFI;
            }
            return info.getType() == ConnectivityManager.TYPE_MOBILE ? MOBILE : OTHER;
        } catch (Exception e) {
            return NONE;
        }
    }
}
