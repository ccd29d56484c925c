/* Stand-in for the game's server: a small HTTP server on this machine, at the port of the app's
   server_url setting. It answers each call from the request and its own small state (devices,
   issued WeChat tokens, stored levels, received reports), encrypting where the app decrypts.
   Tests and runs start it and may change its settings: banned devices, Control, the register
   answer, the config. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CryptoHelper;

public class GameServer {

    public static final int PORT = 18081;
    /** The key the app's WeChat bind encrypts its parameters and the answer with. */
    public static final String WX_KEY = "REPLACE_WITH_KEY";
    public static final String DEFAULT_CONFIG = "{\"InReview\":0,\"SkipAdWarning\":1,\"SkipAdTxt\":\"跳过广告\"}";

    /** Control in register answers; null leaves it out. */
    public static volatile Boolean control;
    /** A register answer to give as it is; null answers from the devices. */
    public static volatile String register;
    /** The config JSON, and the key it is encrypted with. */
    public static volatile String config = DEFAULT_CONFIG;
    public static volatile String configKey = CryptoHelper.DEFAULT_KEY;
    /** Device keys whose users are banned. */
    public static final Set<String> banned = ConcurrentHashMap.newKeySet();
    /** The ad and event reports received, in order. */
    public static final List<JSONObject> reports = new CopyOnWriteArrayList<>();

    private static final Map<String, Device> devices = new ConcurrentHashMap<>();
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static HttpServer server;

    static class Device {
        final String key;
        final int number;
        int level = 1;

        Device(String key, int number) {
            this.key = key;
            this.number = number;
        }

        String userId() {
            return String.valueOf(100000 + number);
        }

        String openid() {
            return "o" + UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        }
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", GameServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Forgets every device, token and report, and restores the settings. */
    public static void reset() {
        control = null;
        register = null;
        config = DEFAULT_CONFIG;
        configKey = CryptoHelper.DEFAULT_KEY;
        banned.clear();
        reports.clear();
        devices.clear();
        tokens.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String reply;
        try {
            reply = answer(path, body);
        } catch (Exception e) {
            status = 400;
            reply = e.toString();
        }
        if (reply == null) {
            status = 404;
            reply = "no such call: " + path;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Device device(String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("no deviceKey");
        }
        return devices.computeIfAbsent(key, k -> new Device(k, devices.size() + 1));
    }

    private static Device byUserId(String userId) {
        for (Device d : devices.values()) {
            if (d.userId().equals(userId)) {
                return d;
            }
        }
        throw new IllegalArgumentException("unknown user " + userId);
    }

    private static String answer(String path, String body) throws Exception {
        if (path.equals("privacy") || path.equals("agreement") || path.equals("feedback")) {
            return "<html><body><h1>" + path + "</h1></body></html>";
        }
        JSONObject req = new JSONObject(body);
        long now = System.currentTimeMillis();
        switch (path) {
            case "register": {
                if (register != null) {
                    return register;
                }
                Device d = device(req.optString("deviceKey"));
                JSONObject r = new JSONObject().put("deviceId", "D" + d.number).put("registerTime", now)
                        .put("phoneId", d.userId()).put("code", 1000 + d.number).put("userState", banned.contains(d.key) ? 1 : 0);
                return (control == null ? r : r.put("Control", control.booleanValue())).toString();
            }
            case "registerRealName": {
                Device d = device(req.optString("deviceKey"));
                JSONObject r = new JSONObject().put("UserId", d.userId()).put("RegisterTime", now)
                        .put("UserState", banned.contains(d.key) ? 1 : 0);
                return (control == null ? r : r.put("Control", control.booleanValue())).toString();
            }
            case "config":
                return CryptoHelper.encrypt(config, configKey);
            case "wxLogin": {
                Device d = device(req.optString("deviceKey"));
                JSONObject data = new JSONObject();
                if (banned.contains(d.key)) {
                    data.put("Unwelcome", 1).put("Msg", "账号存在异常，已限制登录");
                } else {
                    data.put("Unwelcome", 0).put("Msg", "").put("Access_token", issueToken(d, req.getString("code"))).put("Openid", d.openid());
                }
                return new JSONObject().put("code", 0).put("data", CryptoHelper.encrypt(data.toString(), CryptoHelper.DEFAULT_KEY)).toString();
            }
            case "wxBind": {
                JSONObject p = new JSONObject(CryptoHelper.decrypt(req.getString("param"), WX_KEY));
                Device d = byUserId(p.optString("userId"));
                if (banned.contains(d.key)) {
                    return new JSONObject().put("code", -1).put("msg", "账号存在异常，已限制登录").toString();
                }
                String token = issueToken(d, p.getString("code"));
                JSONObject data = new JSONObject().put("access_token", token).put("expires_in", 7200)
                        .put("refresh_token", UUID.randomUUID().toString()).put("openid", d.openid())
                        .put("scope", "snsapi_userinfo").put("unionid", "u" + d.openid());
                return new JSONObject().put("code", 0).put("data", CryptoHelper.encrypt(data.toString(), WX_KEY)).toString();
            }
            case "wxUserInfo": {
                String openid = req.optString("openid");
                if (!openid.equals(tokens.get(req.optString("access_token")))) {
                    throw new IllegalArgumentException("invalid access_token");
                }
                return new JSONObject().put("openid", openid).put("nickname", "玩家" + openid.substring(1, 7))
                        .put("headimgurl", "http://127.0.0.1:" + PORT + "/avatar/" + openid + ".png").toString();
            }
            case "tx":
            case "txV2": {
                boolean noOpenid = req.optString("openid").isEmpty();
                JSONObject r = new JSONObject().put("Code", noOpenid ? 1 : 0).put("Msg", noOpenid ? "请先登录微信" : "提现成功");
                return (path.equals("tx") ? r : r.put("TimeStamp", now).put("Unwelcome", 0)).toString();
            }
            case "updateLevel": {
                Device d = device(req.optString("deviceKey"));
                d.level = req.getInt("level");
                JSONObject data = new JSONObject().put("UserId", d.userId()).put("Level", d.level);
                return new JSONObject().put("code", 0).put("data", CryptoHelper.encrypt(data.toString(), CryptoHelper.DEFAULT_KEY)).toString();
            }
            case "report":
                reports.add(req);
                return new JSONObject().put("code", 0).toString();
            default:
                return null;
        }
    }

    private static String issueToken(Device d, String code) {
        if (code.isEmpty()) {
            throw new IllegalArgumentException("no auth code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, d.openid());
        return token;
    }
}
