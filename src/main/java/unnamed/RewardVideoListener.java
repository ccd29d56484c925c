package unnamed;

/**
 * Reward video events. Every method does nothing unless overridden.
 */
public abstract class RewardVideoListener {

    public void onLoadSucc() {
    }

    public void onLoadFail() {
    }

    public void onShow() {
    }

    public void onShowFail() {
    }

    public void onReward() {
    }

    public void onClose() {
    }
}
