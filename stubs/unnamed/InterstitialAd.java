package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad network's interstitial and full-screen video ad: it loads at once, shows a
 * plain placeholder, and calls onShow then onClose as a user watching to the end would.
 */
public class InterstitialAd {

    private final String adUnitId;
    private InterstitialListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String adUnitId, InterstitialListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void load() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * The ad's price in cents.
     */
    public String getPrice() {
        return "100";
    }

    public void show(Activity activity) {
        ready = false;
        AdPlaceholder.showFullScreen(activity, "广告 " + adUnitId, new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
        listener.onShow();
    }
}
