/* Stand-in for Umeng analytics: each event is logged under TAG instead of being sent. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, eventId + ":" + label);
    }
}
