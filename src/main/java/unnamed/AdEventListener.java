package unnamed;

/**
 * Splash ad events. Every method does nothing unless overridden.
 */
public abstract class AdEventListener {

    public void onShow() {
    }

    public void onClick() {
    }

    public void onClose() {
    }

    public void onShowFail() {
    }

    public void onSkip() {
    }

    public void onTimeout() {
    }

    public void onLoadFail() {
    }

    public void onLoadSucc() {
    }
}
