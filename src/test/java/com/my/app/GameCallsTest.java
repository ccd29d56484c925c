/*
 * Calls each CC2Adapter entry point as the game would, then checks the script the game receives,
 * what AppConfig stores, what GameServer records, and what the app does on the device: sound,
 * vibration, clipboard, broadcast, analytics log, feedback page and exit. register gives a test a
 * user id from a real registration request. Several tests stop GameServer to reach the network
 * failure branches, and AppTestBase starts it again before the next test.
 */
package com.my.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Vibrator;
import android.webkit.WebView;

import com.my.app.sdk.CC2Adapter;
import com.my.app.ui.activity.txc.TXCActivity;
import com.my.sdk.R;
import com.my.sdk.favorable.comment.CommentStatus;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.GameServer;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AudioHelper;

public class GameCallsTest extends AppTestBase {

    private final AppConfig config = AppConfig.getInstance();

    /**
     * Sets a push token, registers through ApiClient and stores the phoneId field of the response
     * data as the user id.
     */
    private void register() throws Exception {
        config.setAliyunDeviceToken("token");
        config.setUserId(new JSONObject(ApiClient.getInstance().register().getData()).getString("phoneId"));
    }

    @Test
    public void wxLoginStoresTheUserInBothBranches() throws Exception {
        register();
        startGame();
        // Both login branches, direct and through the gateway, must store the same kinds of
        // values; clearLoginInfo resets them between the passes.
        for (boolean gateway : new boolean[]{false, true}) {
            config.clearLoginInfo();
            config.setGateway(gateway);
            expectScript("wxloginCallBack()", CC2Adapter::wxLoginAction);
            // Checks the formats of what the login stored: an openid that starts with "o", a
            // nickname that starts with "玩家", and an avatar URL that ends in the openid.
            assertTrue(config.getOpenid().startsWith("o"));
            assertTrue(config.getNickname().startsWith("玩家"));
            assertTrue(config.getHeadImgUrl().endsWith(config.getOpenid() + ".png"));
            // getwxloginData gives back the stored openid as wxCode and the nickname as wxName.
            JSONObject data = new JSONObject(CC2Adapter.getwxloginData());
            assertEquals(config.getOpenid(), data.getString("wxCode"));
            assertEquals(config.getNickname(), data.getString("wxName"));
        }
        // A successful login also marks CommentStatus as logged in.
        assertTrue(CommentStatus.wxLoggedIn);
    }

    @Test
    public void wxLoginOfABannedUserOrWithoutServer() throws Exception {
        register();
        // Once the device key is banned, the login shows an account warning and finishes the game
        // in both branches. Through the gateway, the confirm tap also exits the process, and no
        // openid is stored.
        GameServer.banned.add(config.getDeviceKey());
        for (boolean gateway : new boolean[]{false, true}) {
            AppActivity game = startGame();
            config.setGateway(gateway);
            CC2Adapter.wxLoginAction();
            Dialog banned = waitForDialog("账号存在异常");
            if (gateway) {
                expectExit(() -> tap(banned, R.id._TextViewConfirm));
            } else {
                tap(banned, R.id._TextViewConfirm);
            }
            assertTrue(game.isFinishing());
            assertEquals("", config.getOpenid());
        }
        // With the server down, the game still gets its callback, but no openid is stored.
        GameServer.stop();
        expectScript("wxloginCallBack()", CC2Adapter::wxLoginAction);
        assertEquals("", config.getOpenid());
    }

    @Test
    public void logOutWxClearsTheWeChatUser() {
        startGame();
        config.setOpenid("o1");
        config.setNickname("n");
        // A confirm dialog stands between the call and the callback, so the tap happens inside the
        // expected call, after the log has been cleared.
        expectScript("logOutWxCallback()", () -> {
            CC2Adapter.logOutWx();
            tap(waitForDialog("确定退出微信登录吗？"), R.id._TextViewConfirm);
        });
        assertEquals("", config.getOpenid());
        assertEquals("", config.getNickname());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalsAnswerTheGame() throws Exception {
        register();
        startGame();
        // Without an openid the withdrawal answers with a message and no amount; with one, it
        // echoes the amount.
        expectScript("txCallBack('u1' , '' , '请先登录微信')", () -> CC2Adapter.txAction("u1", "3", "0.3", "1"));
        config.setOpenid("o1");
        expectScript("txCallBack('u1' , '0.3' , '')", () -> CC2Adapter.txAction("u1", "3", "0.3", "1"));
        // The V2 and V3 forms pass the server's JSON answer on to the game, and V3 puts its
        // argument first.
        expectScript("txCallBack('{\"Code\":0,\"Msg\":\"提现成功\",\"TimeStamp\":", CC2Adapter::txActionV2);
        expectScript("txCallBack('5','{\"Code\":0,", () -> CC2Adapter.txActionV3(5));

        // With the server stopped, the first form reports a network failure message, and the other
        // two pass JSON with Code 404.
        GameServer.stop();
        expectScript("txCallBack('u1' , '' , '网络请求失败')", () -> CC2Adapter.txAction("u1", "3", "0.3", "1"));
        expectScript("txCallBack('{\"Code\":404", CC2Adapter::txActionV2);
        expectScript("txCallBack('5','{\"Code\":404", () -> CC2Adapter.txActionV3(5));
    }

    @Test
    public void levelIsStoredAndSentToTheServer() throws Exception {
        register();
        startGame();
        // The game receives the server's JSON echo of the level together with the registered user
        // id.
        expectScript("callBackUpdateLevel('{\"UserId\":\"100001\",\"Level\":12}')", () -> CC2Adapter.updateLevel("12"));
        // The two-argument form stores both level and amount and sends the amount as a report
        // event; the one-argument form stores only the level.
        CC2Adapter.currentPassCount("5", "2.5");
        assertEquals(5, config.getLevelValue());
        assertEquals(2.5, config.getAmount(), 0);
        waitFor(() -> !GameServer.reports.isEmpty());
        assertEquals("2.5", GameServer.reports.get(0).getString("event"));
        CC2Adapter.currentPassCount("6");
        assertEquals(6, config.getLevelValue());
    }

    @Test
    public void closeAccountClearsTheStore() throws Exception {
        register();
        startGame();
        CC2Adapter.closeAccount();
        // Confirming account removal clears the store and exits the process, so the user id then
        // reads null.
        expectExit(() -> tap(waitForDialog("注销账号"), R.id._TextViewConfirm));
        assertNull(config.getUserId());
    }

    @Test
    public void highRiskBansTheUser() {
        AppActivity game = startGame();
        // Confirming the risk dialog sets the user state to 1 and finishes the game.
        CC2Adapter.highRisk();
        tap(waitForDialog("运行环境异常"), R.id._TextViewConfirm);
        assertEquals(1, config.getUserState());
        assertTrue(game.isFinishing());
    }

    @Test
    public void deviceCallsOfTheGame() throws Exception {
        AppActivity game = startGame();
        CC2Adapter.playMergeAudio("3");
        // AudioHelper keeps its SoundPool private, so reflection is used to reach it and read the
        // shadow's playback record. For argument "3", the merge sound plays at rate 1.3.
        Field pool = AudioHelper.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        List<?> plays = shadowOf((SoundPool) pool.get(AudioHelper.getInstance())).getResourcePlaybacks(R.raw.merge);
        assertEquals(1.3f, ((org.robolectric.shadows.ShadowSoundPool.Playback) plays.get(0)).rate, 0.001);
        // The same call also vibrates with the pattern 0, 70.
        assertArrayEquals(new long[]{0, 70}, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());

        config.setUserId("100001");
        CC2Adapter.copyUserId();
        // The clipboard write may happen later, so the test waits until a primary clip exists.
        waitFor(() -> ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        assertEquals("100001", ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        // The amount and the package name are sent in a broadcast under an action inside the app's
        // package.
        CC2Adapter.transferNotification("8.8");
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.my.app.wx", broadcast.getAction());
        assertEquals("8.8", broadcast.getStringExtra("amount"));
        assertEquals(app.getPackageName(), broadcast.getStringExtra("package_name"));

        CC2Adapter.buryingPoint("level_up", "3");
        // The event and its value are logged joined by a colon under MobclickAgent.TAG.
        assertEquals("level_up:3", ShadowLog.getLogsForTag(MobclickAgent.TAG).get(0).msg);

        CC2Adapter.openTXC();
        // The started TXCActivity is built from the captured intent, so the test can read the URL
        // its web view loaded.
        TXCActivity feedback = Robolectric.buildActivity(TXCActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        assertEquals("http://127.0.0.1:18081/feedback", shadowOf(find(feedback.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        // exitGame both finishes the game and exits the process.
        expectExit(CC2Adapter::exitGame);
        assertTrue(game.isFinishing());
    }

    @Test
    public void gettersTheGameReads() throws Exception {
        config.setUserId("100001");
        config.setControl(true);
        config.setAliyunDeviceToken("tok");
        // The getters return strings: booleans come back as "true" or "false", and the analytics
        // config is "{}" until one is set.
        JSONObject common = new JSONObject(CC2Adapter.getCommonParm());
        assertEquals("100001", common.getString("phoneId"));
        assertEquals("main", common.getString("channel"));
        assertEquals("00000000-0000-0000-0000-000000000000", common.getString("oaid"));
        assertEquals("true", CC2Adapter.isReview());
        assertEquals("true", CC2Adapter.getIsOpenRealName());
        assertEquals("tok", CC2Adapter.getDeveiceToken());
        assertEquals("http://127.0.0.1:18081/privacy", CC2Adapter.getPrivacyPolicy());
        assertEquals("http://127.0.0.1:18081/agreement", CC2Adapter.getUserAgreement());
        assertEquals("false", CC2Adapter.enabledReViewVideo());
        assertEquals("{}", CC2Adapter.getUmengConfig());
        config.setUmengConfig("{\"a\":1}");
        assertEquals("{\"a\":1}", CC2Adapter.getUmengConfig());
    }
}
