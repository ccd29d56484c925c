/*
 * Handles splash load results in a separate class, working through a SplashAdController's public
 * fields. It notifies the controller's listener, copies best-ecpm data into the controller on
 * success, and, when AdReporter is enabled, reports through the controller's buildParams.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import java.util.Map;

public class SplashLoadCallback implements GMSplashAdLoadCallback {
    /**
     * Only the controller is held; all state read or written lives on it.
     */
    public final SplashAdController controller;

    public SplashLoadCallback(SplashAdController controller) {

        this.controller = controller;
    }

    @Override
    public void onAdLoadTimeout() {
        AdLog.log(SplashAdController.TAG, "onAdLoadTimeout");
        if (controller.listener != null) {
            controller.listener.onTimeout();
        }
        if(AdReporter.getInstance().isEnabled()) {
            Map<String, Object> params = controller.buildParams("ad_load_timeout");
            // Reports the controller's timeOut, the value its slot was built with.
            params.put("time_out", controller.timeOut);
            AdReporter.getInstance().report(params);
        }
    }

    @Override
    public void onSplashAdLoadFail(@NonNull AdError adError) {
        AdLog.log(SplashAdController.TAG, "onSplashAdLoadFail:" + adError.toString());
        // On load fail and load success this class tells the listener before reporting, the
        // reverse of the controller's inline callback.
        if (controller.listener != null) {
            controller.listener.onLoadFail();
        }
        if(AdReporter.getInstance().isEnabled()) {
            Map<String, Object> params = controller.buildParams("ad_load_fail");
            params.put("ad_error_code", adError.code);
            params.put("ad_error_message", adError.message);
            AdReporter.getInstance().report(params);
        }
    }

    @Override
    public void onSplashAdLoadSuccess() {
        AdLog.log(SplashAdController.TAG, "onSplashAdLoadSuccess");
        // controller.splashAd is read without a check, so this callback must only run for a
        // controller whose loadAd has created the ad.
        GMAdEcpmInfo adEcpmInfo = controller.splashAd.getBestEcpm();
        if (adEcpmInfo != null) {
            controller.preEcpm = adEcpmInfo.getPreEcpm();
            controller.childAdUnitId = adEcpmInfo.getAdNetworkRitId();
            controller.adPlatform = adEcpmInfo.getAdNetworkPlatformName();
        }

        if (controller.listener != null) {
            controller.listener.onLoadSucc();
        }

        if(AdReporter.getInstance().isEnabled()) {
            Map<String, Object> params = controller.buildParams("ad_load_succ");
            AdReporter.getInstance().report(params);
        }
    }
}
