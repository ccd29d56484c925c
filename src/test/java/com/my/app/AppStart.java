/*
 * Polls the running app for up to 600 rounds. In each round it looks at the newest showing dialog,
 * or else the current activity, and prints and saves that view whenever its text changes. It also
 * taps agree on the first consent dialog, prints scripts the game has newly received, and builds
 * any activity the current one started. It returns once the game activity has been described with
 * no dialog over it, and fails when the rounds run out.
 */
package com.my.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.my.sdk.R;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.GameServer;

/**
 * Starts the app as a first-time user would, with Robolectric as the host: `mvn -q test -Dtest=AppStart`.
 * Prints each screen and dialog as it comes up, and each script the game receives; saves each
 * screen as target/start-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Counts saved screenshots; each value names one file, and save increments it after use.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        GameServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The first activity comes from the package's launch intent, so the run starts where a
        // real launch would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The last printed description; any change to it triggers a print and a screenshot.
        String shown = "";
        int scripts = 0;
        boolean agreed = false;
        for (int i = 0; i < 600; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dismissed dialog remains the latest one, so isShowing decides whether the dialog
            // or the screen is described.
            boolean dialogUp = dialog != null && dialog.isShowing();
            View top = dialogUp ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
            String now = (dialogUp ? "dialog on " : "screen ") + screen.getClass().getSimpleName() + ": " + AppTestBase.texts(top);
            if (!now.equals(shown)) {
                shown = now;
                System.out.println("== " + now + "  [target/start-" + shots + ".png]");
                save(top);
            }
            // agreed prevents a second tap if a later dialog also contains the agree view.
            if (dialogUp && !agreed && dialog.findViewById(R.id._TextViewAgree) != null) {
                System.out.println("-- taps 同意 (agree)");
                dialog.findViewById(R.id._TextViewAgree).performClick();
                agreed = true;
            }
            // scripts counts how many logged scripts have been printed already, so each round
            // prints only the new ones.
            List<String> received = AppTestBase.scripts();
            for (; scripts < received.size(); scripts++) {
                System.out.println("-- game received: " + received.get(scripts));
            }
            // getNextStartedActivity removes the intent from the queue, so each started activity
            // is built once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // The shown text is computed before the switch to a new activity, so the loop stops on
            // the round after the switch, once AppActivity has been described without a dialog.
            if (screen.getClass().getSimpleName().equals("AppActivity") && i > 0 && shown.startsWith("screen AppActivity")) {
                System.out.println("== the game is running");
                return;
            }
            // Each round advances looper time by 500 ms and real time by 100 ms, so 600 rounds
            // cover 300 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        throw new AssertionError("the game did not open");
    }

    private void save(View view) throws Exception {
        // A view that has not been laid out has size 0, and createBitmap rejects a zero size, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + shots++ + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
