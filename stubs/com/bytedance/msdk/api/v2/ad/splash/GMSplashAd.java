/* Stand-in for the GroMore ad SDK (com.bytedance.msdk): only what this project calls. */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import unnamed.AdPlaceholder;

/**
 * A splash ad that loads at once (the success comes on the main thread), shows a plain
 * placeholder in the container, and dismisses itself after AdPlaceholder.DURATION_MS. Set failLoad
 * to make loads fail.
 */
public class GMSplashAd {

    public static volatile boolean failLoad;

    private final String adUnitId;
    private GMSplashAdListener listener;
    private boolean ready;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void setMinWindowListener(GMSplashMinWindowListener listener) {
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo info, final GMSplashAdLoadCallback callback) {
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (failLoad) {
                    callback.onSplashAdLoadFail(new AdError());
                    return;
                }
                ready = true;
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(final ViewGroup container) {
        ready = false;
        final View view = AdPlaceholder.create(container.getContext(), "开屏广告");
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
        AdPlaceholder.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(view);
                listener.onAdDismiss();
            }
        }, AdPlaceholder.DURATION_MS);
    }

    public GMAdEcpmInfo getBestEcpm() {
        return new GMAdEcpmInfo("100", adUnitId, "pangle");
    }

    public GMAdEcpmInfo getShowEcpm() {
        return getBestEcpm();
    }
}
