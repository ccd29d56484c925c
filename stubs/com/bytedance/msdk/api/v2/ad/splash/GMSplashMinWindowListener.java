/* Stand-in for the GroMore ad SDK (com.bytedance.msdk): only what this project calls. */
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashMinWindowListener {

    void onMinWindowPlayFinish();

    void onMinWindowStart();
}
