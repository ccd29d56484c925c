/* Stand-in for the GroMore ad SDK (com.bytedance.msdk): only what this project calls. */
package com.bytedance.msdk.api;

import android.view.View;
import android.view.ViewGroup;

public class UIUtils {

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
