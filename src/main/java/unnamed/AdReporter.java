package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends ad and game events to the server's report endpoint, off the calling thread. Reporting
 * follows AppConfig's webhook switch.
 */
public class AdReporter {

    private static final AdReporter instance = new AdReporter();

    public static AdReporter getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return AppConfig.getInstance().isEnabledWebhook();
    }

    public void report(final Map<String, Object> params) {
        MainThreadPoster.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                ApiClient.getInstance().report(params);
            }
        });
    }

    public void report(String event, String param) {
        Map<String, Object> params = new HashMap<>();
        params.put("category", "event");
        params.put("event", event);
        params.put("param", param);
        report(params);
    }
}
