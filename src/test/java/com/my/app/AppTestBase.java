/*
 * Base class for the Robolectric tests. Before each test it starts and resets GameServer, clears
 * the failure switches of the push, ad, login and comment classes, drops the AppConfig singleton
 * and runs the application's onCreate again. The helpers advance the main looper in waitFor, read
 * the scripts the game received from the bridge's log tag, search view trees by class or by text,
 * tap dialog views, launch the splash and game screens, and intercept System.exit.
 */
package com.my.app;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.my.app.ui.activity.splash.SplashActivity;
import com.my.sdk.R;
import com.my.sdk.favorable.comment.CommentStatus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.GameServer;
import unnamed.AdApplication;
import unnamed.AliyunPush;
import unnamed.AppConfig;
import unnamed.RewardVideoAd;
import unnamed.VivoAccountService;

/**
 * Starts the stub server and gives each test a freshly started app, as a new process would have.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The application object, re-run through onCreate for each test; subclasses use it for system
     * services and broadcast checks.
     */
    protected AdApplication app;

    @Before
    public void freshApp() throws Exception {
        // start and reset run before every test, and the tests rely on the server state that reset
        // leaves behind.
        GameServer.start();
        GameServer.reset();
        AliyunPush.noToken = false;
        RewardVideoAd.failLoad = false;
        GMSplashAd.failLoad = false;
        VivoAccountService.failLogin = false;
        CommentStatus.wxLoggedIn = false;
        // With the instance set to null, onCreate builds a new AppConfig, as a new process would.
        AppConfig.instance = null;
        app = (AdApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
    }

    /** Runs the main looper in steps of one second until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Each of the 3000 rounds advances the looper by one second, so a condition that needs
        // more than 50 minutes of looper time fails. The 20 ms of real sleep lets background
        // threads make progress.
        for (int i = 0; i < 3000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /**
     * Each log entry under the bridge's tag is one script sent to the game, in the order it was
     * logged.
     */
    protected static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Makes the call as the game would and waits until the game receives a script that starts so. */
    protected static void expectScript(String script, Runnable call) {
        // Clearing the log first means only scripts from this call count, so a script from an
        // earlier step cannot satisfy the wait.
        ShadowLog.clear();
        call.run();
        waitFor(() -> scripts().stream().anyMatch(s -> s.startsWith(script)));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The newest dialog once it shows the text; the text views of a dialog joined by "|". */
    protected static Dialog waitForDialog(String text) {
        // Looks only at the latest dialog, so an older dialog still showing underneath it is never
        // matched.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    protected static String texts(View view) {
        // A TextView contributes its text even when hidden, but a group contributes only while
        // visible. A GONE ad layout therefore adds nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                s.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return s.toString();
    }

    protected static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // idle runs whatever the click posted to the main looper before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static SplashActivity launchSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** A first launch: the user agrees to the terms. */
    protected static SplashActivity launchAndAgree() {
        SplashActivity splash = launchSplash();
        tap(waitForDialog("同意"), R.id._TextViewAgree);
        return splash;
    }

    protected static void waitForStart(Activity activity, Class<?> screen) {
        waitFor(() -> {
            // peek leaves the intent in the queue, so a later getNextStartedActivity still returns
            // it.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
    }

    protected static AppActivity startGame() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs the action and stops the System.exit it ends with. */
    protected static void expectExit(Runnable action) {
        // An array, so the anonymous manager can set the flag.
        boolean[] exited = {false};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                // Throwing here stops the exit. The catch below swallows the exception, and
                // finally restores the previous manager.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue("no System.exit", exited[0]);
    }
}
