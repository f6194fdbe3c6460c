package com.jalnorix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalnorix.market.activityclass.LoadingActivity;
import com.jalnorix.market.activityclass.RegistrationActivity;
import com.jalnorix.market.activityclass.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    private Activity launchWithFlagUrl(String url) {
        SessionPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("flagUrl", url).commit();
        AppDriver app = new AppDriver();
        app.launch(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
        app.until(() -> !(app.current() instanceof LoadingActivity));
        return app.current();
    }

    @Test
    public void flagTrueOpensTheWebView() {
        stub.setFlag(true);
        assertEquals(WebViewActivity.class, launchWithFlagUrl("http://127.0.0.1:" + StubServer.PORT + "/flag").getClass());
    }

    @Test
    public void flagFalseOrNoAnswerOpensTheWelcomeScreen() {
        stub.setFlag(false);
        // the welcome screen's app check (stub: code "100") then opens the registration
        assertEquals(RegistrationActivity.class, launchWithFlagUrl("http://127.0.0.1:" + StubServer.PORT + "/flag").getClass());
        assertTrue(launchWithFlagUrl("http://127.0.0.1:1/flag") instanceof RegistrationActivity);
    }
}
