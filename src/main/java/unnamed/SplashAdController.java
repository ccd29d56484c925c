/*
 * Loads and shows a splash ad through the mediation SDK, turning each SDK event into a call on the
 * optional AdEventListener and, when AdReporter is enabled, a report map built by buildParams. The
 * constructor starts loadAd at once if the SDK config has loaded, and otherwise registers
 * configCallback to start it later. loadAd builds a new GMSplashAd, attaches the interaction and
 * minimize listeners, then requests the ad. The load-success callback and onAdShow write the ecpm
 * fields that buildParams reads, so later reports carry more detail than the first ad_load one.
 * showAd and isReady act on whichever ad the latest loadAd created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告的实现类，负责开屏广告的加载和显示
 */
public class SplashAdController implements AdContract {

    /**
     * Log tag shared with SplashLoadCallback, so both classes log under one name.
     */
    public static final String TAG = "SplashAdImpl";
    /**
     * preEcpm, childAdUnitId and adPlatform start null. They are filled from the best ecpm on load
     * success and overwritten from the show ecpm in onAdShow. buildParams adds each one only when
     * StringUtils.isEmpty does not treat it as empty.
     */
    public String preEcpm;
    public String childAdUnitId;
    public String adPlatform;
    /**
     * Replaced on every loadAd and null until the first one; isReady checks for that, showAd does
     * not.
     */
    public GMSplashAd splashAd;
    public Context context;
    public String groupAdUnitId;
    /**
     * May be null; every event path checks it before calling.
     */
    public AdEventListener listener;
    public int imageWidth;
    public int imageHeight;
    /**
     * Set on the ad slot as its load timeout and sent again as time_out in the timeout report.
     */
    public int timeOut;
    /**
     * Sent as ad_type in every report map from buildParams.
     */
    public static final String AD_TYPE = "splash";
    /**
     * Null until the first onAdShow, so a click or dismissal before any show skips it.
     */
    public AdInfoHolder adInfo;
    /**
     * 初始化开屏广告
     */
    public SplashAdController(Context context, String groupAdUnitId, int imageWidth, int imageHeight, int timeOut, AdEventListener listener) {
        this.context = context;
        this.groupAdUnitId = groupAdUnitId;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.listener = listener;
        this.timeOut = timeOut;

        // If the mediation config is ready, the load starts at once. Otherwise the callback is
        // registered with the SDK, whose configLoad runs loadAd once the config arrives.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * This field initializer runs before the constructor body, so configCallback is never null
     * when the constructor registers it.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            AdLog.log(TAG, "配置加载成功");
            loadAd();
        }
    };

    @Override
    public void showAd(ViewGroup viewGroup) {
        // splashAd is used without a check, so calling this before loadAd has created the ad
        // throws NullPointerException; isReady is the checked way to test first.
        splashAd.showAd(viewGroup);
    }

    /**
     * 加载开屏广告
     */
    public final void loadAd() {
        AdLog.log(TAG, "loadAd");
        // loadAd does not reset the ecpm fields. On the first load this ad_load report holds only
        // category, ad_type and, if set, group_ad_unit_id; on a later load it still holds the
        // previous ad's values.
        if(AdReporter.getInstance().isEnabled()) {
            Map<String, Object> params = buildParams("ad_load");
            AdReporter.getInstance().report(params);
        }
        // Built from AppConfig's app id and local splash ad unit id, then passed with the slot to
        // splashAd.loadAd below.
        PangleNetworkRequestInfo gmNetworkRequestInfo = new PangleNetworkRequestInfo(AppConfig.getInstance().getPangleAppId(),AppConfig.getInstance().getPangleSplashLocalAdUnitId());
        // 创建请求参数AdSlot
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(imageWidth, imageHeight)
                .setTimeOut(timeOut)
                .setBidNotify(true)
                .setSplashShakeButton(true)
                .build();

        // context must be an Activity, or this cast throws ClassCastException. The listeners below
        // read the splashAd field, not a captured copy, so after a later loadAd they act on the
        // newest ad.
        splashAd = new GMSplashAd((Activity) context, groupAdUnitId);

        //设置广告的交互监听回调
        splashAd.setAdSplashListener(new GMSplashAdListener() {//广告的交互回调接口
            @Override
            public void onAdShow() {
                AdLog.log(TAG, "onAdShow");
                // Show-time ecpm replaces the load-time values so the show, click and close
                // reports describe the ad that was shown; if it is null, the earlier values stay.
                GMAdEcpmInfo adEcpmInfo = splashAd.getShowEcpm();
                if (adEcpmInfo != null) {
                    preEcpm = adEcpmInfo.getPreEcpm();
                    childAdUnitId = adEcpmInfo.getAdNetworkRitId();
                    adPlatform = adEcpmInfo.getAdNetworkPlatformName();
                }

                // Created only here, which is why the click and dismiss handlers check adInfo for
                // null.
                adInfo = new AdInfoHolder(splashAd);

                if (listener != null) {
                    listener.onShow();
                }

                if(AdReporter.getInstance().isEnabled()) {
                    Map<String, Object> params = buildParams("ad_show");
                    AdReporter.getInstance().report(params);
                }
            }

            @Override
            public void onAdClicked() {
                AdLog.log(TAG, "onAdClicked");

                if (adInfo != null) {
                    adInfo.getInstance();
                }
                if (listener != null) {
                    listener.onClick();
                }

                if(AdReporter.getInstance().isEnabled()) {
                    Map<String, Object> params = buildParams("ad_click");
                    AdReporter.getInstance().report(params);
                }
            }

            @Override
            public void onAdDismiss() {
                AdLog.log(TAG, "onAdDismiss");

                if (adInfo != null) {
                    adInfo.getInstance();
                }
                if (listener != null) {
                    listener.onClose();
                }

                if(AdReporter.getInstance().isEnabled()) {
                    Map<String, Object> params = buildParams("ad_close");
                    AdReporter.getInstance().report(params);
                }
            }

            @Override
            public void onAdShowFail(@NonNull AdError error) {
                AdLog.log(TAG, String.format("onAdShowFail code : %d  message : %s", error.code, error.message));

                //展示的时候发生错误给父级回调
                if (listener != null) {
                    listener.onShowFail();
                }

                if(AdReporter.getInstance().isEnabled()) {
                    Map<String, Object> params = buildParams("ad_show_fail");
                    // buildParams returns a new mutable HashMap, so the SDK error code and message
                    // can be added to the base keys.
                    params.put("ad_error_message", error.message);
                    params.put("ad_error_code", error.code);
                    AdReporter.getInstance().report(params);
                }
            }

            @Override
            public void onAdSkip() {
                AdLog.log(TAG, "onAdSkip");
                if (listener != null) {
                    listener.onSkip();
                }

                if(AdReporter.getInstance().isEnabled()) {
                    Map<String, Object> params = buildParams("ad_skip");
                    AdReporter.getInstance().report(params);
                }
            }

        });

        //设置广告的最小化监听
        splashAd.setMinWindowListener(new GMSplashMinWindowListener() {
            @Override
            public void onMinWindowPlayFinish() {
                AdLog.log(TAG, "onMinWindowPlayFinish");
            }

            @Override
            public void onMinWindowStart() {
                AdLog.log(TAG, "onMinWindowStart");
            }
        });

        AdLog.log(TAG, "gmNetworkRequestInfo not null");
        // On load fail and load success this callback reports before it notifies the listener, the
        // reverse of the order in onAdShow.
        splashAd.loadAd(adSlot, gmNetworkRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                AdLog.log(TAG, "onAdLoadTimeout");

                if (listener != null) {
                    listener.onTimeout();
                }

                if(AdReporter.getInstance().isEnabled()) {
                    Map<String, Object> params = buildParams("ad_load_timeout");
                    // Adds the timeout given to the constructor, the same value set on the slot.
                    params.put("time_out", timeOut);
                    AdReporter.getInstance().report(params);
                }
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                AdLog.log(TAG, "onSplashAdLoadFail:" + adError.toString());

                if(AdReporter.getInstance().isEnabled()) {
                    Map<String, Object> params = buildParams("ad_load_fail");
                    params.put("ad_error_code", adError.code);
                    params.put("ad_error_message", adError.message);
                    AdReporter.getInstance().report(params);
                }

                if (listener != null) {
                    listener.onLoadFail();
                }
            }

            @Override
            public void onSplashAdLoadSuccess() {
                AdLog.log(TAG, "onSplashAdLoadSuccess");

                // Best ecpm is stored before the ad_load_succ report is built, so that report
                // carries pre_ecpm, child_ad_unit_id and ad_platform; if it is null, values from
                // an earlier load remain.
                GMAdEcpmInfo adEcpmInfo = splashAd.getBestEcpm();
                if (adEcpmInfo != null) {
                    preEcpm = adEcpmInfo.getPreEcpm();
                    childAdUnitId = adEcpmInfo.getAdNetworkRitId();
                    adPlatform = adEcpmInfo.getAdNetworkPlatformName();
                }

                if(AdReporter.getInstance().isEnabled()) {
                    Map<String, Object> params = buildParams("ad_load_succ");
                    AdReporter.getInstance().report(params);
                }

                if (listener != null) {
                    listener.onLoadSucc();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // False before the first loadAd, while splashAd is null; otherwise it is whatever the SDK
        // ad reports.
        return null != splashAd && splashAd.isReady();
    }

    /**
     * Builds a new map on each call. For example, groupAdUnitId "g1" with no ecpm data yet gives
     * {category=ad_load, ad_type=splash, group_ad_unit_id=g1}, leaving out each key whose field
     * StringUtils.isEmpty treats as empty.
     */
    public final Map<String, Object> buildParams(String category) {
        Map<String, Object> params = new HashMap<>();
        params.put("category", category);
        params.put("ad_type", AD_TYPE);
        if (!StringUtils.isEmpty(groupAdUnitId)) {
            params.put("group_ad_unit_id", groupAdUnitId);
        }
        if (!StringUtils.isEmpty(childAdUnitId)) {
            params.put("child_ad_unit_id", childAdUnitId);
        }
        if (!StringUtils.isEmpty(preEcpm)) {
            params.put("pre_ecpm", preEcpm);
        }
        if (!StringUtils.isEmpty(adPlatform)) {
            params.put("ad_platform", adPlatform);
        }
        return params;
    }
}
