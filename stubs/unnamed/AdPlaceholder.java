package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Part of the ad network stand-ins: the plain view an ad shows (an orange block with a word on
 * it), and the full-screen showing of a video ad that a user watches to the end.
 */
public class AdPlaceholder {

    public static final long DURATION_MS = 2000;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static View create(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 152, 0));
        view.setTextColor(Color.BLACK);
        view.setMinHeight(200);
        return view;
    }

    /**
     * Covers the activity with the placeholder, then removes it after DURATION_MS and runs end.
     */
    public static void showFullScreen(Activity activity, String text, final Runnable end) {
        final View view = create(activity, text);
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) view.getParent()).removeView(view);
                end.run();
            }
        }, DURATION_MS);
    }
}
