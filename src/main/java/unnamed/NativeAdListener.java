package unnamed;

import android.view.View;

/**
 * Native ad events. Every method does nothing unless overridden.
 */
public abstract class NativeAdListener {

    public void onLoadSucc() {
    }

    public void onRenderSucc(View view, float width, float height) {
    }

    public void onSelected() {
    }
}
