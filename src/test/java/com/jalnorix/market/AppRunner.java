package com.jalnorix.market;

import android.content.Intent;

import com.jalnorix.market.activityclass.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import prefs.SessionPrefs;
import stub.AccountsApi;
import stub.StubServer;

/**
 * The start command (README): starts the stub server and the app under Robolectric, launches LoadingActivity, then
 * plays the steps of -Dsteps ("type:view_id=text", "click:view_id", "back", ";"-separated; "otp:view_id=mobile" types
 * the code that the stub's SMS stand-in last sent to that mobile). After the launch and each
 * step it prints the activity that shows and its texts, and writes target/screens/step-N.png; each screen the app
 * opens on its way is also drawn, as it first shows, into target/screens/open-N-Name.png.
 * Its name matches no surefire pattern, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    private static int toasts;

    @Test
    public void run() throws Exception {
        StubServer stub = StubServer.start(StubServer.PORT);
        try {
            SessionPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit()
                    .putString("flagUrl", "http://127.0.0.1:" + StubServer.PORT + "/flag").commit();
            AppDriver app = new AppDriver();
            app.onOpen = activity -> {
                File png = new File("target/screens/open-" + app.opened.size() + "-" + activity.getClass().getSimpleName() + ".png");
                System.out.println("-> " + activity.getClass().getSimpleName() + " opens: " + png.getPath());
                try {
                    app.screenshot(png);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            };
            app.launch(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
            boolean open = report(app, 0, "launch");
            String[] steps = System.getProperty("steps", "").split(";");
            for (int i = 0; open && i < steps.length; i++) {
                String step = steps[i].trim();
                if (step.isEmpty()) {
                    continue;
                }
                if (step.equals("back")) {
                    app.back();
                } else if (step.startsWith("click:")) {
                    app.click(step.substring(6));
                } else if (step.startsWith("otp:")) {
                    int eq = step.indexOf('=');
                    app.type(step.substring(4, eq), AccountsApi.otp(step.substring(eq + 1)));
                } else if (step.startsWith("type:")) {
                    int eq = step.indexOf('=');
                    app.type(step.substring(5, eq), step.substring(eq + 1));
                } else {
                    throw new IllegalArgumentException("Unknown step " + step);
                }
                open = report(app, i + 1, step);
            }
        } finally {
            stub.stop();
        }
    }

    /** Prints what shows after a step: the activity, its texts, a dialog's texts and a new toast; false once the app has closed. */
    private static boolean report(AppDriver app, int n, String step) throws Exception {
        if (app.current() == null) {
            System.out.println("== step " + n + " (" + step + "): the app has closed");
            return false;
        }
        File png = new File("target/screens/step-" + n + ".png");
        System.out.println("== step " + n + " (" + step + "): " + app.current().getClass().getSimpleName());
        for (String text : app.texts()) {
            System.out.println("   " + text);
        }
        if (app.dialog() != null) {
            System.out.println("   dialog: " + String.join(" | ", AppDriver.texts(app.dialog().getWindow())));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        app.screenshot(png);
        System.out.println("   screenshot: " + png.getPath());
        return true;
    }
}
