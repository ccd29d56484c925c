/*
 * Account SDK contract: a setup step that takes a debug flag, and a login that reports through
 * VivoLoginCallback.
 */
package unnamed;

import android.app.Activity;

public interface VivoSdkProvider {

    void setup(Activity activity, boolean debug);

    void login(Activity activity, VivoLoginCallback callback);
}
