/* Stand-in for the Cocos2d-x engine's JavaScript bridge: the game's scripts are not here, so each
   script sent to the game is logged under TAG, where runs and tests read it. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "GameScript";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
