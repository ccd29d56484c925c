/*
 * Builds ad objects from one shared instance that also records whether init has run. The splash
 * path returns a SplashAdController without calling load. The interstitial, reward video and
 * native paths construct their ad and call load before returning it, so the listener can hear
 * results before the caller holds the object. The full-screen video path reuses the interstitial
 * one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Entry point of the ad layer: starts the ad SDK and loads each kind of ad. A returned ad that is
 * ready can be shown at once; the listener hears the rest.
 */
public class SdkStarter {

    private static final SdkStarter instance = new SdkStarter();

    /**
     * Volatile so that a flag set by init on one thread is seen by isInitialized on another;
     * nothing here clears it again.
     */
    private volatile boolean initialized;

    public static SdkStarter getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only logs the app id read from AppConfig and sets the flag.
        AdLog.d("SdkStarter", "init " + AppConfig.getInstance().getGromoreAppId());
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public AdContract loadSplashAd(Activity activity, String adUnitId, int width, int height, int timeOut, AdEventListener listener) {
        return new SplashAdController(activity, adUnitId, width, height, timeOut, listener);
    }

    public InterstitialAd loadInterstitial(Activity activity, String adUnitId, InterstitialListener listener) {
        InterstitialAd ad = new InterstitialAd(activity, adUnitId, listener);
        ad.load();
        return ad;
    }

    /**
     * Returns the same kind of object with the same listener as loadInterstitial, so the two kinds
     * of ad behave the same here.
     */
    public InterstitialAd loadFullScreenVideo(Activity activity, String adUnitId, InterstitialListener listener) {
        return loadInterstitial(activity, adUnitId, listener);
    }

    public RewardVideoAd loadRewardVideo(Activity activity, String adUnitId, RewardVideoListener listener) {
        RewardVideoAd ad = new RewardVideoAd(activity, adUnitId, listener);
        ad.load();
        return ad;
    }

    public NativeAd loadNativeAd(Context context, String adUnitId, int width, int height, NativeAdListener listener) {
        NativeAd ad = new NativeAd(context, adUnitId, width, height, listener);
        ad.load();
        return ad;
    }
}
