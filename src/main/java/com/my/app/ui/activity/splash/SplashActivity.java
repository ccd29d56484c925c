/*
 * Runs the launch screen: it gets user consent, initializes third-party SDKs and an optional login
 * provider, registers the device or reuses the stored user, fetches the encrypted remote config,
 * maybe shows a splash ad, and then opens AppActivity. Control goes onCreate → login → go →
 * (registered →) checkConfig → loadAd → showAd → startMain. Network and wait steps run on worker
 * threads, and dialogs and view work are moved to the main thread. The fields resume, adCall,
 * mainCall and startTime are shared between these threads and the ad callbacks. startMain is the
 * single exit that keeps AppActivity from opening until TIME has passed since onCreate.
 */
package com.my.app.ui.activity.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.my.app.ui.dialog.BannedDialog;
import com.my.app.ui.dialog.ExceptionDialog;
import com.my.app.ui.dialog.HealthTipsDialog;
import com.my.app.ui.dialog.UserAgreementDialog;
import com.my.sdk.R;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

import unnamed.AdUnitType;
import unnamed.AdUnitIdConfig;
import unnamed.ApiClient;
import unnamed.ScreenUtils;
import unnamed.AdContract;
import unnamed.AdLog;
import unnamed.UserSession;
import unnamed.VivoSdkRegistry;
import unnamed.StringUtils;
import unnamed.AdEventListener;
import unnamed.ErrorLogger;
import unnamed.AdSdkHub;
import unnamed.VivoSdkProvider;
import unnamed.SdkStarter;
import unnamed.AppConfig;
import unnamed.VivoLoginCallback;
import unnamed.Response;
import unnamed.CryptoHelper;
import unnamed.SdkInitializer;
import unnamed.AdApplication;
import unnamed.AdInfoHolder;
import unnamed.ApiException;
import unnamed.MainThreadPoster;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    /**
     * Also passed to the ad SDK as the splash load timeout and used by startMain as the minimum
     * time before AppActivity opens.
     */
    private static final int TIME = 1000 * 10;//开屏时间
    /**
     * The progress bar is stepped from 0 to MAX_SIZE inclusive, one step per 100 ms: 101 steps
     * take about 10.1 s, roughly matching TIME.
     */
    private static final int MAX_SIZE = 100;
    /**
     * Set only in onResume and never cleared; the ad watchdog in loadAd acts only once this is
     * true.
     */
    private boolean resume = false;
    /**
     * Set on the main thread just before the ad is handed to the frame, so the watchdog can tell
     * that an ad was shown.
     */
    private boolean adCall = false;
    /**
     * Guard that makes startMain open AppActivity once per activity instance.
     */
    private boolean mainCall = false;
    /**
     * Set to true when the login provider reports either success or failure.
     */
    public boolean vivoCall = false;

    private FrameLayout _FrameLayoutAd;
    private ProgressBar _ProgressBar;
    /**
     * Null until the runnable posted in loadAd assigns the SDK's return value.
     */
    private AdContract splashAd;

    /**
     * Taken in onCreate before the agreement dialog, so time spent in that dialog counts toward
     * the TIME minimum.
     */
    private long startTime;

    /**
     * Makes a blocking network call, so every caller runs it on a new worker thread. Each path
     * ends in loadAd, or in a real-name dialog whose submit leads to loadAd.
     */
    private void checkConfig() {

        // Emptied on every pass, including the passes started again after a real-name submit.
        AdInfoHolder.clear();

        long start = System.currentTimeMillis();
        AdLog.log(TAG, "获取配置-开始");
        // A failed request skips the config and goes straight to loadAd with whatever AppConfig
        // already holds.
        Response<String> resultData = ApiClient.getInstance().fetchConfig();
        AdLog.log(TAG, "请求消耗时间:" + (System.currentTimeMillis() - start));
        if (resultData.getError() != null) {
            loadAd();

        } else {
            try {
                String data = resultData.getData();

                long decryptStart = System.currentTimeMillis();
                // A decrypt or JSON failure throws into the catch below, which also falls back to
                // loadAd.
                data = CryptoHelper.decrypt(data);
                AdLog.log(TAG, "解密消耗时间:" + (System.currentTimeMillis() - decryptStart));

                JSONObject jsonObject = new JSONObject(data);
                AdLog.log(TAG, "获取配置-结束" + (System.currentTimeMillis() - decryptStart));
                AdLog.log(TAG, "" + jsonObject.toString(4));
                // getInt and getString throw when a key is missing. Values stored before the
                // failing key stay set: if SkipAdTxt is absent, the review and skip-warning values
                // are already saved.
                int inReview = jsonObject.getInt("InReview");
                // Only the value 1 counts as in review; 0, 2 or any other number means not in
                // review.
                boolean isInReview = inReview == 1;
                AppConfig.getInstance().setReview(isInReview);

                int skipAdWarning = jsonObject.getInt("SkipAdWarning");
                AppConfig.getInstance().setSkipAdWarning(skipAdWarning);

                String skipAdTxt = jsonObject.getString("SkipAdTxt");
                if (skipAdTxt != null) {
                    AppConfig.getInstance().setSkipAdTxt(skipAdTxt);
                }

                if (AppConfig.getInstance().isControlEnabled()) {
                    if (!AppConfig.getInstance().isRealNameVerified()) {
                        AdLog.log(TAG, "未认证");
                        // checkConfig runs on a worker thread, so the dialog has to be posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HealthTipsDialog.show(SplashActivity.this, new HealthTipsDialog.Listener() {
                                    @Override
                                    public void onExit() {
                                        finish();
                                    }

                                    @Override
                                    public void onSubmit() {
                                        // Submitting records the real-name flag and moves on to
                                        // the ad step without fetching the config again.
                                        AppConfig.getInstance().setHasRealName(true);
                                        loadAd();
                                    }
                                });
                            }
                        });
                    } else {
                        loadAd();
                    }
                } else {
                    loadAd();
                }

            } catch (Exception e) {
                // Any failure still reaches loadAd, so a bad config never blocks the launch.
                e.printStackTrace();
                loadAd();

            }
        }
    }

    /**
     * Starts the progress animation, then either registers a new user or checks the stored one
     * before fetching the config.
     */
    final void go() {
        // This animation runs separately from registration, so the bar keeps filling even while an
        // error or ban dialog is open.
        MainThreadPoster.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i <= MAX_SIZE; ++i) {
                    final int progress = i;
                    // Each value is posted to the main thread because views may only be touched
                    // there.
                    MainThreadPoster.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            _ProgressBar.setProgress(progress);
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // An empty stored user id means this install has not registered yet.
        if (StringUtils.isEmpty(AppConfig.getInstance().getUserId())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    registered();
                    // Runs after registered() returns, whether it succeeded or ended in a dialog.
                    // Retries started from those dialogs call registered() directly and are not
                    // counted here.
                    AppConfig.getInstance().addRegisterTimes();
                }
            }).start();
        } else {
            // State 1 is the value registered() stores when the server reports a blocked user. A
            // blocked user is stopped here on every later launch without contacting the server.
            if (AppConfig.getInstance().getUserState() == 1) {
                BannedDialog.show(this, "运行环境异常", new BannedDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
                // The progress thread started above keeps running; only the config fetch is
                // skipped.
                return;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    checkConfig();
                }
            }).start();
        }
    }

    /**
     * May be called from a worker thread or the main thread. The gate checks are plain reads, and
     * the actual ad load is posted to the frame so it runs on the main thread.
     */
    private void loadAd() {

        // Every early exit below goes through startMain, so the TIME minimum still applies when no
        // ad is shown.
        if (!AppConfig.getInstance().isEnabledAd()) {
            startMain();
            return;
        }

        if (!AppConfig.getInstance().isEnabledAdFor(AdUnitType.SPLASH)) {
            startMain();
            return;
        }

        String pkgName = this.getPackageName();
        if ("com.aspg.wdxfnc".equalsIgnoreCase(pkgName)) {
            if (AppConfig.getInstance().isControlEnabled()) {
                startMain();
                return;
            }
        }

        if (AppConfig.getInstance().isControlEnabled()) {
            startMain();
            return;
        }

        final long start = System.currentTimeMillis();
        AdLog.log(TAG, "加载广告-开始");
        // Posting to the ad container queues the load on the main thread behind any pending layout
        // of the view.
        _FrameLayoutAd.post(new Runnable() {
            @Override
            public void run() {
                int width = ScreenUtils.getWidth(SplashActivity.this);
                int height = ScreenUtils.getHeight(SplashActivity.this);
                // TIME (10000 ms) is the SDK's load timeout; when it expires, onTimeout sends the
                // user on through startMain.
                splashAd = SdkStarter.getInstance().loadSplashAd(SplashActivity.this, AdUnitIdConfig.getInstance().getAdUnitId(AdUnitType.SPLASH, "开屏"), width, height, TIME, new AdEventListener() {

                    @Override
                    public void onClose() {
                        startMain();
                    }

                    @Override
                    public void onLoadFail() {
                        startMain();
                        AdLog.log(TAG, "广告加载失败" + (System.currentTimeMillis() - start));
                    }

                    @Override
                    public void onLoadSucc() {
                        showAd();
                        AdLog.log(TAG, "广告加载成功" + (System.currentTimeMillis() - start));
                    }

                    @Override
                    public void onShowFail() {
                        startMain();
                    }

                    @Override
                    public void onSkip() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(SplashActivity.this, AppActivity.class));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        startMain();
                    }
                });

                // A null result means the SDK gave no ad object, so the user moves on at once.
                if (splashAd == null) {
                    startMain();
                } else {
                    // Watchdog one second past TIME: after 11 s, if the activity has resumed and
                    // showAd never displayed an ad, startMain is forced. Once an ad is shown,
                    // adCall stays true and the ad's own close or skip callback ends the splash.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000 * 11);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            if (resume && !adCall) {
                                startMain();
                            }
                        }
                    }).start();

                }
            }
        });
    }

    /**
     * Called from onCreate, after the agreement is accepted, and again on each login retry; every
     * call runs the SDK initialization again.
     */
    private void login() {

        AdLog.log(TAG, "初始化三方SDK");
        AdApplication.getInstance().init3Sdk();


        // The flag chooses the overload that also receives this activity as a second argument.
        if (AppConfig.getInstance().isEnabledDelayInitAppLogSdk()) {
            SdkInitializer.init(this, this);
        } else {
            SdkInitializer.init(this);
        }

        AdLog.log(TAG, "初始化三方SDK结束");

        // With no provider registered, the flow goes straight to go() without a login step.
        VivoSdkProvider provider = VivoSdkRegistry.getProvider();
        if (provider != null) {
            AdLog.log(TAG, "ivovo!=null");

            provider.setup(this, true);
            provider.login(this, new VivoLoginCallback() {
                @Override
                public void onFailure() {
                    vivoCall = true;
                    ErrorLogger.log("登录失败");
                    ExceptionDialog.show(SplashActivity.this, "登录失败", new ExceptionDialog.Listener() {
                        @Override
                        public void onExit() {
                            finish();
                        }

                        @Override
                        public void onRetry() {
                            // Retry calls login() from the start, so the SDKs are initialized
                            // again before the next attempt.
                            login();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    vivoCall = true;
                    go();
                }
            });
        } else {
            AdLog.log(TAG, "ivovo=null");

            go();
        }
    }

    /**
     * Runs on a worker thread. It waits for the device token and key, calls the register endpoint,
     * stores the returned identity, and then starts checkConfig or shows a dialog that ends or
     * retries the flow.
     */
    private void registered() {
        AdLog.log(TAG, "开始注册");
        long start = System.currentTimeMillis();

        //等待获取token参数，最多重试20次
        String deviceToken = AppConfig.getInstance().getAliyunDeviceToken();
        String deviceKey = AppConfig.getInstance().getDeviceKey();
        // At most 20 one-second waits, about 20 s. If both values are already present, the first
        // check breaks out without sleeping.
        for (int k = 0; k < 20; k++) {

            if (!( StringUtils.isEmpty(deviceToken)
                    || StringUtils.isEmpty(deviceKey) )) {
                break;
            }

            try {
                Thread.sleep(1000);
                AdApplication.getInstance().initAliyunDeviceToken();
                AdApplication.getInstance().getUmengOaid();
                deviceToken = AppConfig.getInstance().getAliyunDeviceToken();
                deviceKey = AppConfig.getInstance().getDeviceKey();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Only the token is required here; an empty device key alone still goes on to the request.
        if (StringUtils.isEmpty(deviceToken)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExceptionDialog.show(SplashActivity.this, "TOKEN NULL", new ExceptionDialog.Listener() {
                        @Override
                        public void onExit() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onRetry() {
                            // Retry starts a new thread because registered() sleeps and makes a
                            // blocking request, and this callback runs on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    registered();
                                }
                            }).start();
                        }
                    });
                }
            });
            return;
        }

        AdLog.log(TAG, "参数OK" + "耗时" + (System.currentTimeMillis() - start));

        Response<String> resultData = null;
        // The same flag also decides which response format is parsed below: capitalized keys for
        // the gateway, lower-case keys otherwise.
        if (AppConfig.getInstance().isGateway()) {
            resultData = ApiClient.getInstance().registerRealName();
        } else {
            resultData = ApiClient.getInstance().register();
        }


        AdLog.log(TAG, "请求结束耗时" + (System.currentTimeMillis() - start));

        // A request error shows the server's message. Retry runs registered() from the top,
        // including the token wait.
        final ApiException error = resultData.getError();
        if (error != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExceptionDialog.show(SplashActivity.this, error.getMessage(), new ExceptionDialog.Listener() {
                        @Override
                        public void onExit() {
                            finish();
                        }

                        @Override
                        public void onRetry() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    registered();
                                }
                            }).start();
                        }
                    });
                }
            });
            return;
        } else {
            AdLog.log(TAG, "注册结束耗时" + (System.currentTimeMillis() - start));
            try {
                String data = resultData.getData();
                JSONObject jData = new JSONObject(data);

                AdLog.log(TAG, "jData:" + jData.toString());

                if (AppConfig.getInstance().isGateway()) {
                    //数据参数判断
                    if (jData.isNull("UserId")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BannedDialog.show(SplashActivity.this, "注册失败用户ID为空", new BannedDialog.Listener() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                });
                            }
                        });
                        return;
                    }

                    // The id is stored before the ban check. A blocked user therefore keeps a
                    // non-empty id and state 1, and the next launch stops in go() without
                    // registering again.
                    String userId = jData.getString("UserId");
                    AppConfig.getInstance().setUserId(userId);

                    final int userState = jData.getInt("UserState");
                    if (userState == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The blocked state is saved inside the UI runnable, just before
                                // the dialog appears.
                                AppConfig.getInstance().setUserState(userState);
                                BannedDialog.show(SplashActivity.this, "运行环境异常", new BannedDialog.Listener() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                });
                            }
                        });
                        return;
                    }

                    long registerTime = jData.getLong("RegisterTime");
                    // In this format the returned user id is also saved as the device id.
                    UserSession.saveUserId(userId);
                    UserSession.saveRegisterTime(registerTime);

                    AppConfig.getInstance().setRegisterTime("" + registerTime);
                    AppConfig.getInstance().setUserId(userId);
                    AppConfig.getInstance().setDeviceId(userId);

                    //是否控量 如果控量 则需要实名认证
                    if (!jData.isNull("Control")) {
                        boolean control = jData.getBoolean("Control");
                        AppConfig.getInstance().setControl(control);

                        if (control) {
                            // Control with no real-name record waits on the dialog; submitting
                            // starts the config fetch on a new thread.
                            if (!AppConfig.getInstance().isRealNameVerified()) {
                                AdLog.log(TAG, "未认证");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HealthTipsDialog.show(SplashActivity.this, new HealthTipsDialog.Listener() {
                                            @Override
                                            public void onExit() {
                                                finish();
                                            }

                                            @Override
                                            public void onSubmit() {
                                                AppConfig.getInstance().setHasRealName(true);
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        checkConfig();
                                                    }
                                                }).start();
                                            }
                                        });
                                    }
                                });
                                // Returning here keeps the unconditional config fetch below from
                                // starting a second time.
                                return;
                            }
                        }

                    }

                    // Reached when Control is absent, is false, or the user is already verified.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            checkConfig();
                        }
                    }).start();

                } else {

                    // In this format phoneId becomes the user id, and deviceId becomes the device
                    // id and the session's saved id.
                    String deviceId = jData.getString("deviceId");
                    long registerTime = jData.getLong("registerTime");
                    String phoneId = jData.getString("phoneId");
                    AppConfig.getInstance().setUserId(phoneId);

                    // Read before the ban check, but stored only on the non-empty deviceId path.
                    final int code = jData.getInt("code");

                    final int userState = jData.getInt("userState");
                    // The ban check comes before the deviceId check, so a blocked user sees the
                    // ban message even when deviceId is empty.
                    if (userState == 1) {
                        AppConfig.getInstance().setUserState(userState);
                        BannedDialog.show(this, "运行环境异常", new BannedDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                        return;
                    }

                    // Session data is saved and the config fetch starts only when deviceId is
                    // non-empty; an empty one stops the splash with a message.
                    if (!TextUtils.isEmpty(deviceId)) {
                        UserSession.saveUserId(deviceId);
                        UserSession.saveRegisterTime(registerTime);
                        AppConfig.getInstance().setRegisterTime("" + registerTime);
                        AppConfig.getInstance().setUserId(phoneId);
                        AppConfig.getInstance().setDeviceId(deviceId);
                        AppConfig.getInstance().setCode(code);

                        if (!jData.isNull("Control")) {
                            boolean control = jData.getBoolean("Control");
                            AppConfig.getInstance().setControl(control);

                            // Every branch here starts checkConfig on a new thread, except an
                            // unverified user under control, who first has to submit the real-name
                            // dialog.
                            if (control) {
                                AdLog.log(TAG, "channelId:" + AppConfig.getInstance().getChannelId());

                                if (!AppConfig.getInstance().isRealNameVerified()) {
                                    AdLog.log(TAG, "未认证");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            HealthTipsDialog.show(SplashActivity.this, new HealthTipsDialog.Listener() {
                                                @Override
                                                public void onExit() {
                                                    finish();
                                                }

                                                @Override
                                                public void onSubmit() {
                                                    AppConfig.getInstance().setHasRealName(true);
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            checkConfig();
                                                        }
                                                    }).start();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            checkConfig();
                                        }
                                    }).start();
                                }
                            } else {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkConfig();
                                    }
                                }).start();
                            }
                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    checkConfig();
                                }
                            }).start();
                        }
                    } else {
                        // An empty deviceId ends the launch with a confirm-only dialog and no
                        // retry.
                        BannedDialog.show(this, "注册失败设备ID为空", new BannedDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                    }


                }


            } catch (Exception e) {
                e.printStackTrace();
                // An answer without its keys, or no JSON at all, may register on a retry.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExceptionDialog.show(SplashActivity.this, "注册失败", new ExceptionDialog.Listener() {
                            @Override
                            public void onExit() {
                                finish();
                            }

                            @Override
                            public void onRetry() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        registered();
                                    }
                                }).start();
                            }
                        });
                    }
                });
            }
        }


    }

    /**
     * Called from onLoadSucc. If the ad object is missing or not ready, the user moves on instead
     * of waiting for the watchdog.
     */
    private void showAd() {
        if (splashAd == null || !splashAd.isReady()) {
            startMain();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set on the main thread before showing, so the 11 s watchdog in loadAd finds
                    // it true and does nothing.
                    adCall = true;
                    splashAd.showAd(_FrameLayoutAd);
                }
            });
        }
    }

    /**
     * Holds AppActivity back until TIME has passed since onCreate. For example, dt = 3000 ms waits
     * 7000 ms first, while dt = 12000 ms opens it right away.
     */
    private void startMain() {

        // Only the first call opens AppActivity: a failed load and the loadAd watchdog both call
        // this.
        if (mainCall) {
            return;
        }
        mainCall = true;
        long dt = System.currentTimeMillis() - startTime;
        // dt exactly equal to TIME takes the else branch and sleeps 0 ms.
        if (dt > TIME) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, AppActivity.class));
                    finish();
                }
            });
        } else {
            // The wait runs on a background runner so the main thread stays free; only the
            // activity switch is posted back to it.
            MainThreadPoster.getInstance().runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(TIME - dt);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SplashActivity.this, AppActivity.class));
                            finish();
                        }
                    });
                }
            });
        }
    }

    /**
     * Checks the task, sets up the views, then starts login() directly or after the agreement
     * dialog.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested on every API level except 26 (Android O), which keeps the manifest
        // or default orientation.
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // When this is not the task's root activity, it closes before timing, layout or SDK work
        // begins.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }

        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_splash);
        _FrameLayoutAd = findViewById(R.id._FrameLayoutAd);
        _ProgressBar = findViewById(R.id._ProgressBar);


        // The agreement is asked only until it has been accepted once; afterwards login() runs
        // directly.
        if (!AppConfig.getInstance().isProtoUserAgreement()) {

            UserAgreementDialog.show(this, new UserAgreementDialog.Listener() {
                @Override
                public void onAgree() {
                    AppConfig.getInstance().setProtoUserAgreement(true);
                    // Consent is passed to the ad hub before login() initializes the third-party
                    // SDKs.
                    AdSdkHub.getInstance().setAgreed(true);
                    login();
                }

                @Override
                public void onDisagree() {
                    finish();
                    // Declining ends the whole process, not just this screen.
                    System.exit(0);
                }
            });
        } else {
            login();
        }

    }

    /**
     * The watchdog in loadAd reads this flag before it forces startMain.
     */
    @Override
    public void onResume() {
        super.onResume();
        resume = true;
    }
}
