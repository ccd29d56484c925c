/*
 * Checks that a first launch shows the consent dialog, and that values set through AppConfig are
 * read back from the store after the singleton is dropped and initialised again, as a restarted
 * process would read them.
 */
package com.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.AppConfig;

public class AppStartupTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheConsentDialog() {
        launchSplash();
        assertTrue(texts(waitForDialog("同意").getWindow().getDecorView()).contains("《隐私政策》与《用户协议》"));
    }

    @Test
    public void appConfigValuesSurviveThroughTheStore() {
        AppConfig config = AppConfig.getInstance();
        // These are the defaults of a fresh store.
        assertEquals("000", config.getPermissionState());
        assertEquals(1, config.getLevelValue());
        assertEquals("http://127.0.0.1:18081/privacy", config.getPrivacyPolicy());
        config.setAmount("abc");
        // A non-numeric amount reads back as 0.
        assertEquals(0, config.getAmount(), 0);
        config.setAmount("12.5");
        config.setLevel("7");
        config.setRegisterTime("1700000000");
        config.adjustAdComplete(false);

        // After the singleton is dropped, init makes the new instance load only what the store
        // holds.
        AppConfig.instance = null;
        AppConfig restarted = AppConfig.getInstance();
        restarted.init(app);
        assertEquals(12.5, restarted.getAmount(), 0);
        assertEquals(7, restarted.getLevelValue());
        assertEquals("1700000000", restarted.getRegisterTimeValue());
        // adjustAdComplete(false) leaves the count at 0 after the restart.
        assertEquals(0, restarted.getAdComplete());
    }
}
