package unnamed;

import android.app.Activity;

import java.util.UUID;

/**
 * Stand-in for the WeChat sign-in: the user always authorises, and the listener receives a fresh
 * auth code on the main thread.
 */
public class WxLoginHelper {

    public static void login(Activity activity, final WxLoginListener listener) {
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(UUID.randomUUID().toString().replace("-", ""));
            }
        });
    }
}
