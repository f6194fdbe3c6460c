/*
 * Drives the app's launch screen under Robolectric against a local stub server that is started
 * before each test and stopped after it. Each test sets the stub's flag answer, points the stored
 * flag URL at it, and checks which screen follows LoadingActivity.
 */
package com.jalnorix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalnorix.market.activityclass.LoadingActivity;
import com.jalnorix.market.activityclass.WebViewActivity;
import com.jalnorix.market.activityclass.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import prefs.SessionPrefs;
import stub.StubServer;

/** The launch job: LoadingActivity asks the stub's flag and opens the web view or the welcome screen, then finishes. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start(StubServer.PORT);
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** The screens the launch opens, in order, after LoadingActivity (which has finished). */
    private List<Class<?>> launchWithFlagUrl(String url) {
        // commit() is used rather than apply(), so the URL is written before LoadingActivity
        // starts.
        SessionPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("flagUrl", url).commit();
        AppDriver app = new AppDriver();
        app.launch(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
        // Waits until the launch screen has handed over; the assertion below checks that it opened
        // first and is no longer current.
        app.until(() -> !(app.current() instanceof LoadingActivity));
        assertTrue(app.opened.get(0) == LoadingActivity.class && !(app.current() instanceof LoadingActivity));
        return app.opened.subList(1, app.opened.size());
    }

    @Test
    public void flagTrueOpensTheWebView() {
        stub.setFlag(true);
        assertEquals(List.of(WebViewActivity.class), launchWithFlagUrl("http://127.0.0.1:" + StubServer.PORT + "/flag"));
    }

    @Test
    public void flagFalseOrNoAnswerOpensTheWelcomeScreen() {
        stub.setFlag(false);
        assertEquals(WelcomeActivity.class, launchWithFlagUrl("http://127.0.0.1:" + StubServer.PORT + "/flag").get(0));
        // Port 1 gives no answer from the stub, so this covers the no-answer path, which must also
        // lead to the welcome screen.
        assertEquals(WelcomeActivity.class, launchWithFlagUrl("http://127.0.0.1:1/flag").get(0));
    }
}
