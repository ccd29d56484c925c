package unnamed;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

/**
 * The splash ad shown last. A new holder becomes the current one; clear forgets it before a new
 * splash flow starts.
 */
public class AdInfoHolder {

    private static volatile AdInfoHolder current;

    public final GMSplashAd ad;

    public AdInfoHolder(GMSplashAd ad) {
        this.ad = ad;
        current = this;
    }

    public static void clear() {
        current = null;
    }

    public static AdInfoHolder getInstance() {
        return current;
    }
}
