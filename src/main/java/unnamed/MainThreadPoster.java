/*
 * Runs tasks either on the main thread, through a Handler bound to the main looper, or on a shared
 * pool for blocking work such as server calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainThreadPoster {

    private static final MainThreadPoster instance = new MainThreadPoster();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts new threads as needed and reuses idle ones, so one queued background
     * task does not wait for another to finish.
     */
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static MainThreadPoster getInstance() {
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void runInBackground(Runnable task) {
        background.execute(task);
    }
}
