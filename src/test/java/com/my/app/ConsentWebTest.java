/*
 * Covers the consent dialog, the two terms pages, the login gate before registration, splash
 * progress and DebugUtils output. checkPage builds H5Activity from a captured intent and checks
 * its title, its loaded URL and its two ways back. The consent test reaches both pages through the
 * dialog's clickable spans, then agrees and checks the flags and registration. The other tests
 * cover disagreeing, opening the pages from the game, a login that has to succeed before a user id
 * is stored, and the DebugUtils print and failure methods.
 */
package com.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.my.app.sdk.CC2Adapter;
import com.my.app.ui.activity.h5.H5Activity;
import com.my.app.ui.activity.splash.SplashActivity;
import com.my.sdk.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdSdkHub;
import unnamed.AppConfig;
import unnamed.DebugUtils;
import unnamed.DebugUtilsExtra;
import unnamed.VivoAccountService;

public class ConsentWebTest extends AppTestBase {

    private final AppConfig config = AppConfig.getInstance();

    private static void checkPage(Intent intent, String title, String url) {
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id._TextViewTitle)).getText().toString());
        WebView web = find(page.findViewById(R.id._LinearLayoutWebView), WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // With two history entries pushed, onBackPressed is expected to call goBack once and keep
        // the page open; only the back icon finishes it.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "#more"); // a link followed in the page
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        page.findViewById(R.id._ImageViewBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void consentLinksOpenTheTermsAndAgreeGoesOn() {
        SplashActivity splash = launchSplash();
        Dialog consent = waitForDialog("同意");
        TextView protoc = consent.findViewById(R.id._TextViewProtoc);
        Spanned text = (Spanned) protoc.getText();
        // The offsets pick a character inside each clickable span of the consent text. The first
        // span leads to the privacy policy page and the second to the agreement.
        text.getSpans(192, 193, ClickableSpan.class)[0].onClick(protoc);
        checkPage(shadowOf(splash).getNextStartedActivity(), "隐私政策", config.getPrivacyPolicy());
        text.getSpans(199, 200, ClickableSpan.class)[0].onClick(protoc);
        checkPage(shadowOf(splash).getNextStartedActivity(), "用户协议", config.getUserAgreement());

        tap(consent, R.id._TextViewAgree);
        // Agreeing sets the agreement flag and tells AdSdkHub; registration then runs in the
        // background until a user id is stored.
        assertTrue(config.isProtoUserAgreement());
        assertTrue(AdSdkHub.getInstance().isAgreed());
        waitFor(() -> config.getUserId() != null);
        // A second launch after agreeing shows no consent dialog, so the latest dialog is still
        // the old, dismissed one.
        launchSplash();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void disagreeEndsTheApp() {
        SplashActivity splash = launchSplash();
        Dialog consent = waitForDialog("不同意");
        // Disagreeing finishes the splash and exits the process, and the agreement flag stays
        // false.
        expectExit(() -> tap(consent, R.id._TextViewDisagree));
        assertTrue(splash.isFinishing());
        assertFalse(config.isProtoUserAgreement());
    }

    @Test
    public void gameOpensThePrivacyPolicyAndTheAgreement() {
        AppActivity game = startGame();
        CC2Adapter.showPrivacyPolicy();
        checkPage(shadowOf(game).getNextStartedActivity(), "隐私政策", config.getPrivacyPolicy());
        CC2Adapter.showUserAgreement();
        checkPage(shadowOf(game).getNextStartedActivity(), "用户协议", config.getUserAgreement());
    }

    @Test
    public void vivoLoginMustSucceedBeforeRegistration() {
        // On the VIVO channel a failed login shows a dialog with exit and retry. No user id is
        // stored until a retry logs in.
        config.setChannelId("VIVO");
        VivoAccountService.failLogin = true;
        SplashActivity splash = launchAndAgree();
        tap(waitForDialog("登录失败"), R.id._TextViewExit);
        assertTrue(splash.isFinishing());

        // The relaunch shows the failure dialog again before any registration has happened.
        launchSplash();
        Dialog failed = waitForDialog("登录失败");
        assertNull(config.getUserId());
        VivoAccountService.failLogin = false;
        tap(failed, R.id._TextViewRetry);
        waitFor(() -> config.getUserId() != null);
    }

    @Test
    public void splashProgressAdvances() {
        // The agreement is preset so the splash skips the dialog; the two waits show the progress
        // bar rising more than once.
        config.setProtoUserAgreement(true);
        ProgressBar progress = launchSplash().findViewById(R.id._ProgressBar);
        waitFor(() -> progress.getProgress() > 0);
        int first = progress.getProgress();
        waitFor(() -> progress.getProgress() > first);
    }

    @Test
    public void debugUtilsPrintAndFail() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // stdout is swapped for a buffer and restored in finally, even if one of the calls throws.
        System.setOut(new PrintStream(out, true));
        try {
            DebugUtils.printHello(null);
            DebugUtilsExtra.printHello(null);
            new DebugUtils().checkTimeMoving();
            new DebugUtilsExtra().checkTimeMoving();
        } finally {
            System.setOut(stdout);
        }
        // The first two entries come from the printHello calls; the next two come from
        // checkTimeMoving, which prints one of three messages.
        String[] lines = out.toString().split("\n");
        assertEquals("Hello", lines[0]);
        assertEquals("Hello", lines[1]);
        for (int i = 2; i < 4; i++) {
            assertTrue(lines[i].matches("Time travelling, woo hoo!|Time stood still!|Ok, time still moving forward"));
        }
        // Each throwFailure must throw a RuntimeException whose cause has the message "Failed";
        // continue skips the AssertionError for that method.
        for (Runnable failing : new Runnable[]{new DebugUtils()::throwFailure, new DebugUtilsExtra()::throwFailure}) {
            try {
                failing.run();
            } catch (RuntimeException e) {
                assertEquals("Failed", e.getCause().getMessage());
                continue;
            }
            throw new AssertionError("no failure");
        }
    }
}
