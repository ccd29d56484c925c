package unnamed;

import android.app.Activity;
import android.app.Application;

import com.my.sdk.R;

public class AdApplication extends Application {

    private static AdApplication instance;

    public static AdApplication getInstance() {
        return instance;
    }

    /**
     * Inits AppConfig's store and applies the settings resource. The third-party SDKs wait for
     * init3Sdk, which runs only after the user agreement.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig config = AppConfig.getInstance();
        config.init(this);
        config.setPrivacyPolicy(getString(R.string.privacy_policy_url));
        config.setUserAgreement(getString(R.string.user_agreement_url));
        config.setChannelId(getString(R.string.channel_id));
        config.setGateway(getResources().getBoolean(R.bool.gateway));
        config.setAdUnitId(AdUnitType.SPLASH, getString(R.string.ad_unit_splash));
        config.setAdUnitId(AdUnitType.NATIVE, getString(R.string.ad_unit_native));
        config.setAdUnitId(AdUnitType.REWARDED_VIDEO, getString(R.string.ad_unit_rewarded_video));
        config.setAdUnitId(AdUnitType.FULL_SCREEN_VIDEO, getString(R.string.ad_unit_full_screen_video));
        config.setAdUnitId(AdUnitType.INTERSTITIALFULL, getString(R.string.ad_unit_interstitial_full));
    }

    public void init3Sdk() {
        initAliyunDeviceToken();
        getUmengOaid();
    }

    /**
     * Stores the push service's device token. Until the service has one, the stored token stays
     * empty and registration keeps polling.
     */
    public void initAliyunDeviceToken() {
        String token = AliyunPush.getDeviceToken(this);
        if (!StringUtils.isEmpty(token)) {
            AppConfig.getInstance().setAliyunDeviceToken(token);
        }
    }

    public void getUmengOaid() {
        String oaid = OaidSource.getOaid(this);
        if (!StringUtils.isEmpty(oaid)) {
            AppConfig.getInstance().setOaid(oaid);
        }
    }

    /**
     * Ends the app: the current screen closes and the process exits.
     */
    public void close() {
        Activity activity = AppConfig.getInstance().getActivity();
        if (activity != null) {
            activity.finish();
        }
        System.exit(0);
    }
}
