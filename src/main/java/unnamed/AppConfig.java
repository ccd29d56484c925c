/*
 * Keeps app-wide settings, counters and device identifiers for an Android app that runs a
 * Cocos2d-x activity, as one lazily created shared instance. Most values are kept in the
 * KeyValueStore that init or initStore creates, so one of them must run before any store-backed
 * getter or setter, because store is null until then. A few identifiers (oaid, androidId,
 * deviceId, registerTime, deviceKey) are also cached in fields after their first read. Several
 * getters create and save a value the first time they are called. buildLogTag and buildReportJson
 * combine these values with DeviceInfo, AppInfo and RootChecker output into a log suffix and a
 * JSON report.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class AppConfig {

    /**
     * Declared volatile so the double-checked locking in getShared publishes a fully constructed
     * object to other threads.
     */
    public volatile static AppConfig instance;
    /**
     * Assigned only by initStore, so every method that reads or writes it throws
     * NullPointerException if it is called before init.
     */
    public KeyValueStore store;

    /**
     * The order of this array fixes the order of the digits in getPermissionState, and each entry
     * is also used as a store key.
     */
    public static final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE};
    /**
     * Held only in memory, separately from the stored "channel_id" that getChannelId returns and
     * that the log tag and report use.
     */
    public String channel;
    public String androidId;
    public boolean loaded;
    public boolean adReady;
    public Context context;
    public Activity activity;
    public Cocos2dxActivity cocosActivity;
    public String registerTime;
    public String deviceId;
    public String deviceKey;
    public String oaid;
    /**
     * Returned by reference from getExtras, so callers change this same map.
     */
    public Map<String, Object> extras = new HashMap<>();
    public String logInfo;
    public String extraInfo;
    public String userTag;

    /**
     * Checks once without the lock for the fast path, then again inside it, so that two threads
     * racing on the first call still create only one instance.
     */
    public static AppConfig getShared() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public static AppConfig getInstance() {
        return getShared();
    }

    public void setHasRealName(boolean hasRealName) {
        store.putBoolean("hasRealName", hasRealName);
    }

    /**
     * A null from the store is not cached, so the store is read again on every call until setOaid
     * supplies a value.
     */
    public String getOaid() {
        if (oaid != null) {
            return oaid;
        }
        oaid = store.getString("oaid", null);
        return oaid;
    }

    public void setOaid(String oaid) {
        store.putString("oaid", oaid);
        this.oaid = oaid;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    /**
     * -1 is the "not yet chosen" marker. nextInt(1000) returns 0 to 999 and never -1, so after the
     * first call the same stored number is returned on every later call, for example 417 each
     * time.
     */
    public int getRandomId() {
        int randomId = store.getInt("randomid", -1);
        if (randomId == -1) {
            randomId = new Random().nextInt(1000);
            store.putInt("randomid", randomId);
        }
        return randomId;
    }

    public void setLevel(String level) {
        store.putString("level", level);
    }

    /**
     * The key contains the current day, so each day gets its own counter starting from 0. Each
     * call adds exactly one, and the read-then-write is not synchronized.
     */
    public void addTodayOnlineTime() {
        String key = "TodayOnLineTimeSeconds" + DateFormats.dayFormat.format(new Date());
        store.putInt(key, getTodayOnlineTimeSeconds() + 1);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        store.putString("device_id", deviceId);
    }

    /**
     * Must be called before anything that uses store. The context is also needed by buildLogTag
     * and buildReportJson for the package name.
     */
    public void init(Context ctx) {
        this.context = ctx;
        initStore();
    }


    public boolean isLoaded() {
        return loaded;
    }


    public void initStore() {
        store = new SharedPrefsStore();
    }

    /**
     * Removes only the three profile keys. userId, stored under "userId", is kept.
     */
    public void clearLoginInfo() {
        store.remove("openid");
        store.remove("headimgurl");
        store.remove("nickname");
    }

    public boolean isEnabledReviewVideo() {
        return store.getBoolean("enabled_review_video", false);
    }

    /**
     * Stores under the encoded key, so getRegisterTimeValue must apply the same encryptKey call to
     * find it.
     */
    public void setRegisterTime(String lastTime) {
        registerTime = lastTime;
        store.putString(encryptKey("register_time"), lastTime);
    }

    public boolean isEnabledDelayInitAppLogSdk() {
        return store.getBoolean("enabled_delay_init_applog_sdk", true);
    }

    /**
     * Looks in three places: the field, then the store, then DeviceInfo, and saves what it finds
     * so later launches skip the device lookup. buildLogTag and buildReportJson call DeviceInfo
     * directly rather than this cached path.
     */
    public String getAndroidId() {
        if (androidId != null) {
            return androidId;
        }
        androidId = store.getString("android_id", null);
        if (androidId == null) {
            androidId = DeviceInfo.getInstance().getAndroidId();
            store.putString("android_id", androidId);
        }
        return androidId;
    }

    /**
     * Reads the same per-day key that addTodayOnlineTime writes, and returns 0 when no count
     * exists yet for today.
     */
    public int getTodayOnlineTimeSeconds() {
        String key = "TodayOnLineTimeSeconds" + DateFormats.dayFormat.format(new Date());
        return store.getInt(key, 0);
    }

    /**
     * Integer division drops any remainder, for example 125 seconds gives 2.
     */
    public int getTodayOnlineTimeMinutes() {
        return getTodayOnlineTimeSeconds() / 60;
    }

    public int getCode() {
        return store.getInt("code", 0);
    }

    /**
     * Appends each stored int in array order with no separator. Stored values 1, 0 and 1 give
     * "101", and no stored values give "000". If an exception is thrown, the digits built so far
     * are returned.
     */
    public String getPermissionState() {
        StringBuffer state = new StringBuffer();
        try {
            for (String permission : permissions) {
                int ret = store.getInt(permission, 0);
                state.append(ret);
            }
        } catch (Exception e) {

        }
        return state.toString();
    }

    /**
     * Missing values default to -1, so an empty store gives "-1:-1".
     */
    public String getTdPmCode() {
        int tdcode = store.getInt("tdcode", -1);
        int pmcode = store.getInt("pmcode", -1);
        return tdcode + ":" + pmcode;
    }

    /**
     * Returns 1 when no level is stored. A stored value that is not an integer makes
     * Integer.valueOf throw NumberFormatException to the caller.
     */
    public int getLevelValue() {
        String level = store.getString("level", null);
        if (level == null) {
            return 1;
        }
        return Integer.valueOf(level);
    }

    /**
     * A null or empty list does nothing. Each named key is set to 0, not removed.
     */
    public void resetCounters(List<String> keyNames) {
        if (keyNames == null || keyNames.isEmpty()) {
            return;
        }
        for (String key : keyNames) {
            store.putInt(key, 0);
        }
    }

    /**
     * The fallback passed to getString is the field itself, which is null here. So a missing entry
     * returns null and stays uncached.
     */
    public String getRegisterTimeValue() {
        if (registerTime != null) {
            return registerTime;
        }
        registerTime = store.getString(encryptKey("register_time"), registerTime);
        return registerTime;
    }

    public String getDeviceIdValue() {
        if (deviceId != null) {
            return deviceId;
        }
        deviceId = store.getString("device_id", null);
        return deviceId;
    }

    public Context getContext() {
        return context;
    }


    public void setEnabledWebhook(boolean enabled) {
        store.putBoolean("enabled_webhook", enabled);
    }


    public int getUseReward2Number() {
        return store.getInt("use_reward2_number", 0);
    }

    /**
     * Both branches start from getAdComplete, which clamps negatives to 0. Decreasing from 0
     * stores -1, but the next read returns 0 and the next increase stores 1.
     */
    public void adjustAdComplete(boolean increase) {
        int adCompleteNext = increase ? getAdComplete() + 1 : getAdComplete() - 1;
        store.putInt("ad_complete", adCompleteNext);
    }


    public void setAdComplete(int value) {
        store.putInt("ad_complete", value);
    }

    public boolean isGateway() {
        return store.getBoolean("gateway", false);
    }


    public String getChannel() {
        return channel;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getAppLogAppId() {
        return store.getString("app_log_app_id",null);
    }

    /**
     * Fetched from DeviceIdProvider once and kept only in memory, never in the store. setDeviceKey
     * replaces it.
     */
    public String getDeviceKey() {
        if (deviceKey == null) {
            deviceKey = DeviceIdProvider.getDeviceId();
        }
        return deviceKey;
    }

    public boolean isEnabledAd() {
        return store.getBoolean("enabled_ad",true);
    }

    public int getSkipAdWarning() {
        return store.getInt("SkipAdWarning", 0);
    }


    public void setCode(int code) {
        this.store.putInt("code", code);
    }

    public void setSkipAdWarning(int skipAdWarning) {
        store.putInt("SkipAdWarning", skipAdWarning);
    }


    public void setGateway(boolean gateway) {
        store.putBoolean("gateway", gateway);
    }


    /**
     * Returns the literal "{}" when nothing is stored, so callers always receive a JSON object
     * string.
     */
    public String getUmengConfig() {
        String config = store.getString("umeng_config", null);
        if (config == null) {
            return "{}";
        }
        return config;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    // Device and app summary appended to log lines
    public String buildLogTag() {
        // Builds four bracketed groups separated by " | ": app and install info, device and risk
        // codes, identifiers, then a blank trailer. Reading it may write to the store on first
        // use, through getRandomId, getActiveTime, getPrInfo and getUdid. Any exception, such as a
        // null context, yields "" instead.
        try {
            return " | [" + AppConfig.getShared().getContext().getPackageName() + "," + AppInfo.getInstance().getVersionCode() + ",sv=2,"
                    + AppConfig.getShared().getChannelId() + ",r=" + getRandomId() + ",t=" + getActiveTime() + "] | ["
                    + DeviceInfo.getInstance().getBrand() + "," + DeviceInfo.getInstance().getModel() + "," + Build.VERSION.SDK_INT + "," + getPrInfo()
                    + "," + getTdPmCode() + "] | [" + DeviceInfo.getInstance().getAndroidId() + "," + DeviceInfo.getInstance().getMac() + ","
                    + DeviceInfo.getInstance().getImei() + "," + getOaid() + "," + getUdid() + "," + getDeviceIdAlias() + ","
                    + getBlankStringFinal() + "] | [" + getBlankValueFinal() + "]";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Any failure while gathering values or building the JSON prints the stack trace and returns
     * "". With org.json, putting a null value removes the key, so a missing oaid or userId is
     * simply absent from the output.
     */
    public String buildReportJson() {
        try {
            JSONObject reportObject = new JSONObject();
            reportObject.put("is_root", RootChecker.isRooted());
            reportObject.put("imei", DeviceInfo.getInstance().getImei());
            reportObject.put("mac", DeviceInfo.getInstance().getMac());
            reportObject.put("is_emulator", DeviceInfo.getInstance().isEmulator());
            reportObject.put("channel", AppConfig.getShared().getChannelId());
            reportObject.put("carrier", DeviceInfo.getInstance().getCarrier());
            reportObject.put("net", NetworkType.getCurrent().name());
            reportObject.put("android_ver", Build.VERSION.RELEASE);
            reportObject.put("android_sdk", Build.VERSION.SDK_INT);
            reportObject.put("brand", DeviceInfo.getInstance().getBrand());
            reportObject.put("model", DeviceInfo.getInstance().getModel());
            reportObject.put("version_code", AppInfo.getInstance().getVersionCode());
            reportObject.put("version_name", AppInfo.getInstance().getVersionName());
            reportObject.put("package_name", AppConfig.getShared().getContext().getPackageName());
            reportObject.put("os", "android");
            reportObject.put("android_id", DeviceInfo.getInstance().getAndroidId());
            reportObject.put("permission", AppConfig.getShared().getPermissionState());
            reportObject.put("oaid", AppConfig.getShared().getOaid());
            // nanoTime is measured from an arbitrary origin, so this value only orders reports
            // within one process. It is not a wall-clock time.
            long timer = System.nanoTime();
            reportObject.put("timer", "" + timer);
            // phoneid carries the stored userId. tdid carries the stored device_id through
            // getDeviceIdAlias, and the "" + prefix turns a null into the string "null".
            reportObject.put("phoneid", AppConfig.getShared().getUserId());
            reportObject.put("udid", "" + AppConfig.getShared().getUdid());
            reportObject.put("tdid", "" + AppConfig.getShared().getDeviceIdAlias());
            reportObject.put("report", AppConfig.getShared().getPrInfo() + ":" + AppConfig.getShared().getTdPmCode());
            reportObject.put("sdk_version", "2");
            return reportObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public boolean isRealNameVerified() {
        return store.getBoolean("hasRealName", false);
    }


    public int getRegisterTimes() {
        return store.getInt("register_times", 0);
    }


    /**
     * Negative stored values, which adjustAdComplete can produce, are reported as 0.
     */
    public int getAdComplete() {
        int result = store.getInt("ad_complete", 0);
        return result > 0 ? result : 0;
    }


    public Cocos2dxActivity getCocosActivity() {
        return cocosActivity;
    }

    public void setCocosActivity(Cocos2dxActivity activity) {
        this.cocosActivity = activity;
    }

    /**
     * Every key passed through here must be encoded the same way on both write and read. Here that
     * covers register_time and the latest_show_ad_ keys.
     */
    public final String encryptKey(String key) {
        return KeyEncoder.encrypt(key);
    }

    /**
     * Returns null unconditionally.
     */
    public String getStubValue() {
        return null;
    }

    /**
     * Both blank helpers return "" and fill fixed positions in the buildLogTag string.
     */
    public final String getBlankValueFinal() {
        return "";
    }

    public void setNickname(String nickname) {
        store.putString("nickname", nickname);
    }

    public final String getBlankStringFinal() {
        return "";
    }
    /**
     * Returns 3000 for every unit. The argument is ignored.
     */
    public int getTimeout(AdUnitType unit) {
        return 3000;
    }


    /**
     * Has an empty body, so status changes are dropped.
     */
    public void onStatusChanged(int status) {
    }

    /**
     * These checks return constants regardless of their arguments: not disabled, every unit
     * allowed and showable, and priority 0.
     */
    public boolean isDisabled() {
        return false;
    }

    public boolean isAdUnitAllowed(AdUnitType type) {
        return true;
    }
    public boolean isAdUnitShowable(AdUnitType type) {
        return true;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getUserTag() {
        return userTag;
    }

    /**
     * Returns the stored device_id, including its field caching, under a second name used by the
     * log tag and report.
     */
    public String getDeviceIdAlias() {
        return getDeviceIdValue();
    }


    /**
     * Computes four 0/1 flags once (root, proxy, emulator, agreement) joined by colons, for
     * example "0:0:1:1", and stores the result. Later changes, such as accepting the agreement,
     * are not reflected until "prinfo" is removed. An exception returns "0".
     */
    public String getPrInfo() {
        try {
            String prinfo = store.getString("prinfo", null);
            if (prinfo == null) {
                prinfo = (RootChecker.isRooted() ? 1 : 0) + ":" + (DeviceInfo.getInstance().isProxy() ? 1 : 0) + ":" + (DeviceInfo.getInstance().isEmulator() ? 1 : 0)
                        + ":" +
                        (AdSdkHub.getInstance().isAgreed() ? 1 : 0);
                store.putString("prinfo", prinfo);
            }
            return prinfo;
        } catch (Exception e) {

        }
        return "0";
    }

    public int getAdUnitPriority(AdUnitType unit) {
        return 0;
    }


    public void setEnabledLog(boolean enabledLog) {
        store.putBoolean("enabled_log", enabledLog);
    }


    /**
     * Keys combine "enabled_ad_" with the unit id. Unset units default to enabled.
     */
    public void setEnabledAdFor(AdUnitType type, boolean enabled) {
        store.putBoolean("enabled_ad_" + type.getId(),enabled);
    }

    public String getAdUnitId(AdUnitType type) {
        return store.getString("_ad_unit_id_" + type.getId(),null);
    }

    public boolean isEnabledAdFor(AdUnitType type) {
        return store.getBoolean("enabled_ad_" + type.getId(),true);
    }

    public void setAppCode(String appCode) {
       store.putString("app_code", appCode);
    }

    public void setGromoreAppId(String gromoreAppId) {
        store.putString("gromore_app_id", gromoreAppId);
    }

    public void setPangleAppId(String pangleAppId) {
        store.putString("pangle_app_id", pangleAppId);
    }

    public void setAppLogAppId(String appid) {
         store.putString("app_log_app_id", appid);
    }

    public boolean isFirstInitAppLog() {
        return store.getBoolean("first_init_app_log", true);
    }


    public void setEnabledAd(boolean enabledAd) {
        store.putBoolean("enabled_ad", enabledAd);
    }

    public void setEnabledUmengTrack(boolean enabledUmengTrack) {
        store.putBoolean("enabled_umeng_track", enabledUmengTrack);
    }

    public void setEnabledReviewVideo(boolean enabledReviewVideo) {
        store.putBoolean("enabled_review_video", enabledReviewVideo);
    }


    /**
     * "enabled_ad_10" is the same string isEnabledAdFor builds for a unit whose id is 10, so the
     * two methods read and write one shared flag.
     */
    public void setEnabledAd10(boolean enabledAd) {
        store.putBoolean("enabled_ad_10", enabledAd);
    }

    public void setEnabledUseReward2(boolean enabledUseReward2) {
        store.putBoolean("enabled_use_reward2", enabledUseReward2);
    }

    public boolean isEnabledUseReward2() {
        return store.getBoolean("enabled_use_reward2", false);
    }

    public void setEnabledDelayInitAppLogSdk(boolean enabledDelayInitLogSdk) {
        store.putBoolean("enabled_delay_init_applog_sdk", enabledDelayInitLogSdk);
    }

    public boolean isEnabledLog() {
        return store.getBoolean("enabled_log", false);
    }

    public boolean isEnabledUmengTrack() {
        return store.getBoolean("enabled_umeng_track", true);
    }

    public boolean isEnabledAd10() {
        return store.getBoolean("enabled_ad_10", true);
    }

    public String getOpenid() {
        return store.getString("openid", "");
    }

    public String getNickname() {
        return store.getString("nickname", "");
    }

    public String getUserId() {
        return store.getString("userId", null);
    }

    public String getHeadImgUrl() {
        return store.getString("headimgurl", "");
    }

    public void setHeadImgUrl(String imgUrl) {
        store.putString("headimgurl", imgUrl);
    }

    /**
     * Joins two random UUIDs with "-00-" and saves the result. After that the same value is
     * returned until the store loses the "udid" entry.
     */
    public String getUdid() {
        String result = store.getString("udid", null);
        if (result == null) {
            result = UUID.randomUUID().toString() + "-00-" + UUID.randomUUID().toString();
            store.putString("udid", result);
        }
        return result;
    }

    public void setUserId(String userId) {
        store.putString("userId", userId);
    }



    /**
     * The key passes through encryptKey, so it must be read with the same helper that
     * setLatestShowAdTime uses. 0 means no time has been recorded.
     */
    public long getLatestShowAdTime(AdUnitType type) {
        return store.getLong(encryptKey("latest_show_ad_" + type.getId()),0);
    }

    public void setLatestShowAdTime(AdUnitType type, long latestShowAdTime) {
        store.putLong(encryptKey("latest_show_ad_" + type.getId()), latestShowAdTime);
    }


    public void setPangleSplashLocalAdUnitId(String id) {
        store.putString("pangle_splash_local_ad_unit_id", id);
    }


    public void addRegisterTimes() {
        store.putInt("register_times", getRegisterTimes() + 1);
    }

    /**
     * Read-then-write increment with no locking. Concurrent calls can lose a count.
     */
    public void addLocalAdCount(AdUnitType type) {
        store.putInt("local_ad_count_" + type.getId(), getLocalAdCount(type) + 1);
    }


    public void setProtoUserAgreement(boolean protoUserAgreement) {
        store.putBoolean("proto_user_agreement", protoUserAgreement);
    }

    public void addAppMarkAd() {
        store.putInt("app_mark_ad", getAppMarkAd() + 1);
    }

    public int getLocalAdCount(AdUnitType type) {
        return store.getInt("local_ad_count_" + type.getId(), 0);
    }


    public String getUserAgreement() {
        return store.getString("__user_agreement", null);
    }

    public String getPrivacyPolicy() {
        return store.getString("privacy_policy", null);
    }

    public void setAliyunAppKey(String key) {
        store.putString("aliyun_appkey", key);
    }

    public String getAliyunAppKey() {
        return store.getString("aliyun_appkey", null);
    }


    public void setUserAgreement(String userAgreement) {
        store.putString("__user_agreement", userAgreement);
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        store.putString("privacy_policy", privacyPolicy);
    }

    public void setAliyunDeviceToken(String token) {
        store.putString("aliyun_device_token", token);
    }

    public String getAliyunDeviceToken() {
        return store.getString("aliyun_device_token", null);
    }

    public void setAdUnitId(AdUnitType type, String adUnitId) {
        store.putString("_ad_unit_id_" + type.getId(), adUnitId);
    }


    public int getUserState() {
        return store.getInt("UserState", 0);
    }

    public void setUserState(int userState) {
        store.putInt("UserState", userState);
    }

    public int getAppMarkAd() {
        return store.getInt("app_mark_ad", 0);
    }


    public boolean isProtoUserAgreement() {
        return store.getBoolean("proto_user_agreement", false);
    }

    public void setVivoAppId(String vivoAppId) {
        store.putString("vivo_app_id", vivoAppId);
    }

    public String getVivoAppId() {
        return store.getString("vivo_app_id", null);
    }

    public void setMchAppId(String mchAppId) {
        store.putString("mch_app_id", mchAppId);
    }

    public String getMchAppId() {
        return store.getString("mch_app_id", null);
    }

    public void setSkipAdTxt(String skipAdTxt) {
        store.putString("SkipAdTxt", skipAdTxt);
    }

    public String getSkipAdTxt() {
        return store.getString("SkipAdTxt", "");
    }

    public void setUseReward2Number(int useReward2Number) {
        store.putInt("use_reward2_number", useReward2Number);
    }

    public void setWechatAppId(String appId) {
        store.putString("wechat_app_id", appId);
    }

    public void setEnabledCsjAttribution(boolean b) {
        store.putBoolean("enabled_csj_attribution", b);
    }

    public void setEnabledFirstCsjAttribution(boolean b) {
        store.putBoolean("enabled_first_csj_attribution", b);
    }

    public void setUmengAppKey(String umengAppKey) {
        store.putString("umeng_app_key", umengAppKey);
    }

    public String getUmengAppKey() {
        return store.getString("umeng_app_key", null);
    }

    public void setUmengMessageSecret(String secret) {
        store.putString("umeng_message_secret", secret);
    }

    public String getUmengMessageSecret() {
        return store.getString("umeng_message_secret", null);
    }

    public void setFirstInitAppLog(boolean first) {
        store.putBoolean("first_init_app_log", first);
    }

    public void setWechatSecret(String secret) {
        store.putString("wechat_secret", secret);
    }

    public void setUmengConfig(String umengConfig) {
        store.putString("umeng_config", umengConfig);
    }

    public void setAmount(String amount) {
        store.putString("amount", amount);
    }

    /**
     * Returns 0 both when the stored text is empty and when it cannot be parsed, for example
     * "abc". "12.5" gives 12.5.
     */
    public double getAmount() {
        String amount = store.getString("amount", null);
        if (StringUtils.isEmpty(amount)) {
            return 0;
        }
        try {
            return Double.valueOf(amount);
        } catch (Exception e) {

        }
        return 0;
    }

    public void setOpenid(String openid) {
        store.putString("openid", openid);
    }

    public void setChannelId(String channel) {
        store.putString("channel_id", channel);
    }

    /**
     * Falls back to "main" when no channel has been stored. This value, not the in-memory channel
     * field, goes into the log tag and report.
     */
    public String getChannelId() {
        return store.getString("channel_id", "main");
    }

    public void setControl(boolean control) {
        store.putBoolean("control", control);
    }

    public boolean isControlEnabled() {
        return store.getBoolean("control", false);
    }

   public String getAppCode() {
        return store.getString("app_code", null);
    }

    public String getGromoreAppId() {
        return store.getString("gromore_app_id", null);
    }

    /**
     * The slot keys append type.name() rather than getId(). Renaming an AdUnitType constant
     * therefore orphans its stored slot ids.
     */
    public void setAdUnitIdSlot1(AdUnitType type, String adUnitId) {
        store.putString("ad_unit_id_2_1" + type.name(), adUnitId);
    }

    public String getAdUnitIdSlot1(AdUnitType type) {
        return store.getString("ad_unit_id_2_1" + type.name(), null);
    }

    public String getWechatAppId() {
        return store.getString("wechat_app_id", null);
    }

    public void setAdUnitIdSlot2(AdUnitType type, String adUnitId) {
        store.putString("ad_unit_id_2_2" + type.name(), adUnitId);
    }

    public void setAdUnitId2(AdUnitType type, String adUnitId) {
        store.putString("_ad_unit_id_2" + type.getId(), adUnitId);
    }

    public String getAdUnitId2(AdUnitType type) {
        return store.getString("_ad_unit_id_2" + type.getId(), null);
    }

    public String getAdUnitIdSlot2(AdUnitType type) {
        return store.getString("ad_unit_id_2_2" + type.name(), null);
    }

    public String getWechatSecret() {
        return store.getString("wechat_secret", null);
    }

    public String getPangleAppId() {
        return store.getString("pangle_app_id", null);
    }

    public void setAdReady(boolean adReady) {
        this.adReady = adReady;
    }

    public boolean isAdReady() {
        return adReady;
    }

    public boolean isEnabledCsjAttribution() {
        return store.getBoolean("enabled_csj_attribution", false);
    }

    public boolean isEnabledFirstCsjAttribution() {
        return store.getBoolean("enabled_first_csj_attribution", false);
    }


    public String getPangleSplashLocalAdUnitId() {
        return store.getString("pangle_splash_local_ad_unit_id", null);
    }

    // First activation time, stored on first call
    public String getActiveTime() {
        String activeTime = store.getString("active_ttl", "");
        if (TextUtils.isEmpty(activeTime)) {
            // Two-digit year, 24-hour clock, default locale and time zone. The result is compared
            // only for emptiness, never parsed back.
            activeTime = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date());
            store.putString("active_ttl", activeTime);
        }
        return activeTime;
    }

    public boolean isReview() {
        return store.getBoolean("review", false);
    }

    public void setReview(boolean review) {
        store.putBoolean("review", review);
    }

    public boolean isEnabledWebhook() {
        return store.getBoolean("enabled_webhook", true);
    }

    /**
     * Once cleared, values created on first use (udid, randomid, active_ttl, prinfo, android_id)
     * are generated again on their next read, but field caches such as oaid, deviceId and
     * registerTime keep serving their old values.
     */
    public void clearStore() {
        this.store.clear();
    }

}
