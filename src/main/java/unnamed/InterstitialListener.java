package unnamed;

/**
 * Interstitial and full-screen video events. Every method does nothing unless overridden.
 */
public abstract class InterstitialListener {

    public void onLoadSucc() {
    }

    public void onLoadFail() {
    }

    public void onShow() {
    }

    public void onShowFail() {
    }

    public void onClose() {
    }
}
