/* Stand-in for the GroMore ad SDK (com.bytedance.msdk): only what this project calls. */
package com.bytedance.msdk.api.v2;

public class GMMediationAdSdk {

    /**
     * The stand-in needs no remote config, so it is always loaded.
     */
    public static boolean configLoadSuccess() {
        return true;
    }

    /**
     * The config is always loaded here, so the callback hears so at once.
     */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callback.configLoad();
    }
}
