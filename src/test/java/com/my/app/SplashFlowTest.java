/*
 * Robolectric tests of the splash screen's start-up path against the local GameServer. Each test
 * sets server or SDK flags and launches SplashActivity, usually through launchAndAgree. It then
 * waits for AppActivity to start, or finds an error dialog by its text and taps one of its
 * buttons. Last, it checks what the app stored in the AppConfig singleton. The expected values
 * follow from GameServer's answers for the first device it sees and from its default config, and
 * some tests launch twice to check what the stored state does on the next start.
 */
package com.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.my.app.ui.activity.splash.SplashActivity;
import com.my.sdk.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;

import stubserver.GameServer;
import unnamed.AliyunPush;
import unnamed.AppConfig;

public class SplashFlowTest extends AppTestBase {

    /**
     * The singleton the app writes its registration and config results into, read here after each
     * launch.
     */
    private final AppConfig config = AppConfig.getInstance();

    @Test
    public void firstLaunchRegistersFetchesTheConfigAndOpensTheGame() {
        SplashActivity splash = launchAndAgree();
        waitForStart(splash, AppActivity.class);
        // The first device the server registers gets number 1, so its user id is 100000 + 1 =
        // 100001, its device id D1 and its code 1000 + 1 = 1001.
        assertEquals("100001", config.getUserId());
        assertEquals("D1", config.getDeviceIdValue());
        assertEquals(1001, config.getCode());
        assertNotNull(config.getRegisterTimeValue());
        // Both the skip text and the warning flag come from GameServer.DEFAULT_CONFIG.
        assertEquals("跳过广告", config.getSkipAdTxt());
        assertEquals(1, config.getSkipAdWarning());
    }

    @Test
    public void gatewayStoresTheRealNameRegistration() {
        // The gateway changes how registration is done, but the first device still ends with user
        // id 100001 and the default config's skip text.
        config.setGateway(true);
        SplashActivity splash = launchAndAgree();
        waitForStart(splash, AppActivity.class);
        assertEquals("100001", config.getUserId());
        assertEquals("100001", config.getDeviceIdValue());
        assertNotNull(config.getRegisterTimeValue());
        assertEquals("跳过广告", config.getSkipAdTxt());
    }

    @Test
    public void serverDownShowsTheErrorWithExitAndRetry() throws Exception {
        // With the server stopped every request fails, so the first launch must show the network
        // error, and Exit finishes the activity.
        GameServer.stop();
        SplashActivity splash = launchAndAgree();
        tap(waitForDialog("网络请求失败"), R.id._TextViewExit);
        assertTrue(splash.isFinishing());

        SplashActivity again = launchSplash();
        Dialog error = waitForDialog("网络请求失败");
        // The server is started only after the dialog is up, so it is the retry, not the first
        // try, that must succeed and open the game.
        GameServer.start();
        tap(error, R.id._TextViewRetry);
        waitForStart(again, AppActivity.class);
        assertEquals("100001", config.getUserId());
    }

    @Test
    public void noPushTokenStopsRegistration() {
        // Without a push token, registration must stop at the dialog and no user id may be stored.
        AliyunPush.noToken = true;
        SplashActivity splash = launchAndAgree();
        tap(waitForDialog("TOKEN NULL"), R.id._TextViewExit);
        waitFor(splash::isFinishing);
        assertNull(config.getUserId());
    }

    @Test
    public void bannedUserIsStoppedNowAndOnTheNextLaunch() {
        // The ban is keyed by the device key, and register answers userState 1 for it; both
        // gateway settings are tried, each from an empty store.
        GameServer.banned.add(config.getDeviceKey());
        for (boolean gateway : new boolean[]{false, true}) {
            config.clearStore();
            config.setGateway(gateway);
            SplashActivity splash = launchAndAgree();
            tap(waitForDialog("运行环境异常"), R.id._TextViewConfirm);
            assertTrue(splash.isFinishing());
            assertEquals(1, config.getUserState());
        }
        // Lifting the ban on the server does not help: the next launch keeps the store from the
        // loop, still shows the dialog and starts no activity.
        GameServer.banned.clear();
        SplashActivity next = launchSplash();
        waitForDialog("运行环境异常");
        assertNull(shadowOf(next).peekNextStartedActivity());
    }

    @Test
    public void unusableRegisterAnswersStopWithAMessage() {
        // An answer given as it is, with an empty deviceId, must lead to a dialog whose Confirm
        // finishes the activity.
        GameServer.register = "{\"deviceId\":\"\",\"registerTime\":1,\"phoneId\":\"100001\",\"code\":1001,\"userState\":0}";
        SplashActivity splash = launchAndAgree();
        tap(waitForDialog("注册失败设备ID为空"), R.id._TextViewConfirm);
        assertTrue(splash.isFinishing());

        // The store is cleared so the next launch registers again, and an empty JSON answer gives
        // the failure that offers a retry.
        config.clearStore();
        GameServer.register = "{}";
        SplashActivity again = launchAndAgree();
        Dialog error = waitForDialog("注册失败");
        // Normal answers come back before the retry. The earlier answers never added a device, so
        // the retry registers device number 1 and stores D1.
        GameServer.register = null;
        tap(error, R.id._TextViewRetry);
        waitForStart(again, AppActivity.class);
        assertEquals("D1", config.getDeviceIdValue());
    }

    @Test
    public void controlAsksForHealthTipsUntilSubmitted() {
        // Register answers now carry Control true, so the health-tips dialog appears; exiting
        // leaves control on and the real name not verified.
        GameServer.control = true;
        SplashActivity splash = launchAndAgree();
        tap(waitForDialog("健康游戏忠告"), R.id._TextViewExit);
        assertTrue(splash.isFinishing());
        assertTrue(config.isControlEnabled());
        assertFalse(config.isRealNameVerified());

        // The tips come back on the next launch until Submit is tapped, which marks the real name
        // as verified and lets the game start.
        SplashActivity again = launchSplash();
        tap(waitForDialog("健康游戏忠告"), R.id._TextViewSubmit);
        waitForStart(again, AppActivity.class);
        assertTrue(config.isRealNameVerified());
        assertEquals("跳过广告", config.getSkipAdTxt());
    }

    @Test
    public void controlWithRealNameDoneGoesStraightOn() {
        GameServer.control = true;
        // A stored real-name flag skips the tips dialog even with Control on.
        config.setHasRealName(true);
        SplashActivity splash = launchAndAgree();
        waitForStart(splash, AppActivity.class);
        assertEquals("跳过广告", config.getSkipAdTxt());
    }

    @Test
    public void badConfigRepliesStillGoOn() {
        // A config with only InReview sets the review flag, and the missing SkipAdTxt is stored as
        // an empty string, yet the game still opens.
        GameServer.config = "{\"InReview\":1}";
        SplashActivity splash = launchAndAgree();
        waitForStart(splash, AppActivity.class);
        assertTrue(config.isReview());
        assertEquals("", config.getSkipAdTxt());

        // The default config is now sent encrypted with a key other than the server's default; the
        // launch still reaches the game, and the default's skip text does not appear.
        GameServer.config = GameServer.DEFAULT_CONFIG;
        GameServer.configKey = "0000000000000000";
        SplashActivity again = launchSplash();
        waitForStart(again, AppActivity.class);
        assertEquals("", config.getSkipAdTxt());
    }
}
