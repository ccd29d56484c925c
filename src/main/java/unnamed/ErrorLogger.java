package unnamed;

import android.util.Log;
import android.widget.Toast;

public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    /**
     * Logs the message and shows it as a toast. Callers are often worker threads, so the toast is
     * posted to the main thread.
     */
    public static void showError(final String msg) {
        log(msg);
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppConfig.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void log(String msg) {
        Log.e(TAG, msg);
    }
}
