package unnamed;

import android.app.Activity;
import android.content.Context;

public class SdkInitializer {

    public static void init(Context context) {
        SdkStarter.getInstance().init(context);
    }

    /**
     * The delayed form: the SDK starts with the current screen registered as the app's activity.
     */
    public static void init(Context context, Activity activity) {
        AppConfig.getInstance().setActivity(activity);
        init(context);
    }
}
