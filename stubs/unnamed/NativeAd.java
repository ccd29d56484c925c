/*
 * Loading only marks the ad ready, and getRenderView builds one placeholder view on first call,
 * then reuses it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for the ad network's native (in-feed) ad: it loads at once and renders a plain
 * placeholder view.
 */
public class NativeAd {

    private final Context context;
    private final String adUnitId;
    private boolean ready;
    private View renderView;

    public NativeAd(Context context, String adUnitId, int width, int height, NativeAdListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void setListener(NativeAdListener listener) {
    }

    public void putExtras(Map<String, Object> map) {
    }

    public boolean isRenderable() {
        return ready;
    }

    public View getRenderView() {
        if (renderView == null) {
            renderView = AdPlaceholder.create(context, "信息流广告 " + adUnitId);
        }
        return renderView;
    }
}
