package unnamed;

import android.app.Activity;

/**
 * Stand-in for the vivo account service: login answers on the main thread, with success unless
 * failLogin is set.
 */
public class VivoAccountService implements VivoSdkProvider {

    public static volatile boolean failLogin;

    @Override
    public void setup(Activity activity, boolean debug) {
    }

    @Override
    public void login(Activity activity, final VivoLoginCallback callback) {
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (failLogin) {
                    callback.onFailure();
                } else {
                    callback.onSuccess();
                }
            }
        });
    }
}
