package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad network's reward video: it loads at once, shows a plain placeholder, and
 * calls onShow, onReward and onClose as a user watching to the end would. Set failLoad to make
 * loads fail (onLoadFail, never ready).
 */
public class RewardVideoAd {

    public static volatile boolean failLoad;

    private final String adUnitId;
    private RewardVideoListener listener;
    private boolean ready;
    private int reward;

    public RewardVideoAd(Activity activity, String adUnitId, RewardVideoListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void load() {
        if (failLoad) {
            AdPlaceholder.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadFail();
                }
            });
        } else {
            ready = true;
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    /**
     * The ad's price in cents.
     */
    public String getPrice() {
        return "150";
    }

    /**
     * Carries back what setReward set, as custom_ad_id.
     */
    public String getExtraInfo() {
        return "{\"custom_ad_id\":" + reward + "}";
    }

    public void show(Activity activity) {
        ready = false;
        AdPlaceholder.showFullScreen(activity, "激励视频 " + adUnitId, new Runnable() {
            @Override
            public void run() {
                listener.onReward();
                listener.onClose();
            }
        });
        listener.onShow();
    }
}
