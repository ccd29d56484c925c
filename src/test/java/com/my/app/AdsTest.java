/*
 * Drives the ad paths end to end under Robolectric: the splash ad before the game screen, reward
 * and delayed-reward videos, interstitials and in-feed ads. Each test calls CC2Adapter as the game
 * would, then checks the script the game receives, the views on screen and the reports GameServer
 * collects. Failure switches such as GMSplashAd.failLoad and RewardVideoAd.failLoad, together with
 * AppConfig setters, choose the branch under test, and AppTestBase resets the switches before each
 * test.
 */
package com.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.my.app.sdk.CC2Adapter;
import com.my.app.ui.activity.splash.SplashActivity;
import com.my.app.ui.view.NativeAdView;
import com.my.sdk.R;
import com.my.sdk.favorable.comment.CommentStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.GameServer;
import unnamed.AdUnitType;
import unnamed.AppConfig;
import unnamed.RewardVideoAd;

public class AdsTest extends AppTestBase {

    private final AppConfig config = AppConfig.getInstance();

    /**
     * Collects the category of every report GameServer has received, so a test can compare them
     * against one fixed list.
     */
    private static List<String> reportedCategories() {
        List<String> categories = new ArrayList<>();
        for (JSONObject report : GameServer.reports) {
            categories.add(report.optString("category"));
        }
        Collections.sort(categories); // the reports are sent in parallel, so they arrive in any order
        return categories;
    }

    @Test
    public void splashAdShowsThenTheGameOpens() {
        SplashActivity splash = launchAndAgree();
        FrameLayout adFrame = splash.findViewById(R.id._FrameLayoutAd);
        // The ad view is added to the frame later, so the test waits for it before reading the
        // frame's text.
        waitFor(() -> adFrame.getChildCount() > 0);
        assertTrue(texts(adFrame).contains("开屏广告"));
        waitForStart(splash, AppActivity.class);
        // By the time the game screen has been started, the splash has emptied its ad frame.
        assertEquals(0, adFrame.getChildCount());
        // The reports are sent in parallel, so the test waits for all four before comparing. The
        // expected list is in sorted order, to match what reportedCategories returns.
        waitFor(() -> reportedCategories().size() >= 4);
        assertEquals(List.of("ad_close", "ad_load", "ad_load_succ", "ad_show"), reportedCategories());
    }

    @Test
    public void failedSplashAdOpensTheGameOnce() throws Exception {
        // Makes the splash load fail, so the game opens through the failure path.
        GMSplashAd.failLoad = true;
        SplashActivity splash = launchAndAgree();
        waitForStart(splash, AppActivity.class);
        // Takes the first start off the queue, so a second start from the watchdog would show up
        // in the peek below.
        shadowOf(splash).getNextStartedActivity();
        Thread.sleep(3000); // past the splash watchdog, 11 s after the load
        shadowOf(Looper.getMainLooper()).idle();
        // No second start: the failure path and the watchdog together open the game exactly once.
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void noSplashAdWhenAdsAreOff() {
        // With all ads off, and then with only the splash slot off, the splash goes straight to
        // the game; the empty report list shows that neither run sent a report.
        config.setEnabledAd(false);
        waitForStart(launchAndAgree(), AppActivity.class);
        config.setEnabledAd(true);
        config.setEnabledAdFor(AdUnitType.SPLASH, false);
        // There is no consent tap here, because the first launch in this test already agreed.
        waitForStart(launchSplash(), AppActivity.class);
        assertTrue(GameServer.reports.isEmpty());
    }

    @Test
    public void videoAdsRewardTheGame() {
        startGame();
        // The test checks only the start of the script. With RewardVideoAd.failLoad set, a failed
        // load still answers with a reward script; only with ads switched off does the game get
        // (0,0).
        expectScript("vedioAdCallBack(1,1.5)", () -> CC2Adapter.showVedioAd("2"));
        // The first reward video sets the ad mark to 1, and no dialog appears yet.
        assertEquals(1, config.getAppMarkAd());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With the user marked as logged in, the next video ends with a dialog whose message
        // contains "好评".
        CommentStatus.wxLoggedIn = true;
        expectScript("vedioAdCallBack(1,1.0)", () -> CC2Adapter.showVedioAd("1"));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("好评"));
        RewardVideoAd.failLoad = true;
        expectScript("vedioAdCallBack(1,1.0)", () -> CC2Adapter.showVedioAd("2"));
        config.setEnabledAd(false);
        expectScript("vedioAdCallBack(0,0)", () -> CC2Adapter.showVedioAd("2"));
    }

    @Test
    public void delayedRewardVideoCarriesTheLevel() {
        startGame();
        // The delayed form also passes the slot number and two flags back to the game.
        expectScript("vedioAdCallBack(1,1.5,3,true,false)", () -> CC2Adapter.showIsDelayRewardVedioAd("3"));

        // With control on, a "领取" dialog has to be confirmed before the script arrives, so the tap
        // happens inside the expected call.
        config.setControl(true);
        expectScript("vedioAdCallBack(1,0.0,4,true,true)", () -> {
            CC2Adapter.showIsDelayRewardVedioAd("4");
            tap(waitForDialog("领取"), R.id._TextViewConfirm);
        });
        config.setControl(false);
        // With review video enabled, closing the dialog instead of confirming it answers (0,0).
        config.setEnabledReviewVideo(true);
        expectScript("vedioAdCallBack(0,0)", () -> {
            CC2Adapter.showIsDelayRewardVedioAd("5");
            tap(waitForDialog("领取"), R.id._TextViewClose);
        });
    }

    @Test
    public void interstitialShowsUnlessOff() {
        AppActivity game = startGame();
        // The interstitial shows at once, with a title that holds its unit id, and then closes
        // itself; waitFor advances the looper until its text is gone.
        CC2Adapter.showInterstitialAd();
        assertTrue(texts(game.getWindow().getDecorView()).contains("广告 interstitial-1003"));
        waitFor(() -> !texts(game.getWindow().getDecorView()).contains("广告 "));

        // With control on, no interstitial appears.
        config.setControl(true);
        CC2Adapter.showInterstitialAd();
        assertFalse(texts(game.getWindow().getDecorView()).contains("广告 "));
    }

    @Test
    public void inFeedAdShowsClosesAndWaitsForItsInterval() {
        AppActivity game = startGame();
        View decor = game.getWindow().getDecorView();
        CC2Adapter.showInFeedAd("100");
        waitFor(() -> texts(decor).contains("信息流广告"));
        NativeAdView ad = find(decor, NativeAdView.class);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // Tapping the close icon empties the ad view but leaves it in the layout; hiddenInFeedAd
        // is what removes it.
        ad.findViewById(R.id._ImageViewClose).performClick();
        assertEquals(0, ad.getChildCount());

        CC2Adapter.hiddenInFeedAd();
        waitFor(() -> find(decor, NativeAdView.class) == null);

        // A last-show time one minute in the future puts the native slot inside its interval, so
        // the view is added but kept GONE.
        config.setLatestShowAdTime(AdUnitType.NATIVE, System.currentTimeMillis() + 60000);
        CC2Adapter.showInFeedAd("100");
        waitFor(() -> find(decor, NativeAdView.class) != null);
        assertEquals(View.GONE, find(decor, NativeAdView.class).getVisibility());
    }
}
