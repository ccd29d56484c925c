/*
 * Each public call names a server path and its own fields. post merges those fields over the
 * device and app identity and turns the map into JSON. send POSTs the body to the server URL
 * resource plus the path and wraps the outcome in a Response. The client keeps no state, so each
 * request reads AppConfig at the moment it is sent.
 */
package unnamed;

import com.my.sdk.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Client of the game's server. Every call blocks, so callers run it on a worker thread. The
 * server's answer body comes back as the data; a transport error or a non-200 answer comes back as
 * the error.
 */
public class ApiClient {

    private static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    public Response<String> register() {
        // Sends only the common identity fields, with no fields of its own.
        return post("register", new HashMap<>());
    }

    public Response<String> registerRealName() {
        return post("registerRealName", new HashMap<>());
    }

    /**
     * The answer is the config JSON, encrypted with CryptoHelper's default key.
     */
    public Response<String> fetchConfig() {
        return post("config", new HashMap<>());
    }

    public Response<String> txRequest(Map<String, Object> data) {
        return post("tx", data);
    }

    public Response<String> txRequestV2(Map<String, Object> data) {
        // Differs from txRequest only in the path the data goes to.
        return post("txV2", data);
    }

    public Response<String> updateLevel(int level) {
        Map<String, Object> data = new HashMap<>();
        data.put("level", level);
        return post("updateLevel", data);
    }

    public Response<String> wxLogin(String code) {
        Map<String, Object> data = new HashMap<>();
        data.put("code", code);
        return post("wxLogin", data);
    }

    /**
     * The body is sent as given: it carries its own encrypted parameters.
     */
    public Response<String> wxBind(String body) {
        return send("wxBind", body);
    }

    public Response<String> getWxUserInfo(String accessToken, String openid) {
        Map<String, Object> data = new HashMap<>();
        data.put("access_token", accessToken);
        data.put("openid", openid);
        return post("wxUserInfo", data);
    }

    public Response<String> report(Map<String, Object> data) {
        return post("report", data);
    }

    /**
     * Sends the device's ids and the app's identity with the caller's fields on top.
     */
    private Response<String> post(String path, Map<String, Object> data) {
        AppConfig config = AppConfig.getInstance();
        Map<String, Object> params = new HashMap<>();
        // These values come from AppConfig on each call, so a device token or oaid stored after
        // startup appears in every later request.
        params.put("deviceKey", config.getDeviceKey());
        params.put("androidId", config.getAndroidId());
        params.put("oaid", config.getOaid());
        params.put("deviceToken", config.getAliyunDeviceToken());
        params.put("userId", config.getUserId());
        params.put("channel", config.getChannelId());
        params.put("pkg", AppInfo.getInstance().getPackageName());
        params.put("vn", AppInfo.getInstance().getVersionName());
        // putAll runs last, so a caller field with a common key such as "userId" replaces the
        // common value.
        params.putAll(data);
        // Default Gson skips null map values, so a common field that AppConfig returns as null is
        // left out of the body instead of being sent as null.
        return send(path, JsonHelper.getInstance().getGson().toJson(params));
    }

    private Response<String> send(String path, String body) {
        HttpURLConnection conn = null;
        try {
            // The path is appended with no separator, so the base URL resource needs its trailing
            // slash for "register" to become its own path segment.
            URL url = new URL(AppConfig.getInstance().getContext().getString(R.string.server_url) + path);
            conn = (HttpURLConnection) url.openConnection();
            // The limits are 10 s to connect and 15 s for each read. Running past either throws
            // and ends in the catch as a network failure.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            int status = conn.getResponseCode();
            // Only exactly 200 counts as success. Codes such as 201 or 204 also return an error
            // carrying the code in its message, and their body is never read.
            if (status != 200) {
                return new Response<>(null, new ApiException("服务器异常(" + status + ")"));
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in 4 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8, the same charset the request declares.
            return new Response<>(bytes.toString("UTF-8"), null);
        } catch (Exception e) {
            AdLog.d("ApiClient", path + " failed: " + e);
            return new Response<>(null, new ApiException("网络请求失败，请检查网络"));
        } finally {
            // Runs after the early non-200 return and after the catch as well, so every opened
            // connection is disconnected.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
