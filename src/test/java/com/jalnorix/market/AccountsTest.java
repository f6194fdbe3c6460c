/*
 * Robolectric tests of the account screens, driven through AppDriver against a stub server that
 * each test starts on the fixed port and stops afterwards. Each test seeds the session prefs or
 * the stub's account records, then launches a screen, types and clicks by view id, and waits for
 * the expected activity. It finally checks the latest toast, the fields the stub stored for the
 * account, and the prefs flags the app wrote. The helpers start, shows and keys wrap launching
 * with a mobile extra, waiting for an activity type and tapping the PIN keypad.
 */
package com.jalnorix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.jalnorix.market.activityclass.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import prefs.SessionPrefs;
import stub.AccountsApi;
import stub.StubServer;

/** The account jobs: welcome, registration with OTP and PIN, sign-in with PIN, forgotten PIN/password, 505, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Mobile number of a seeded stub account; these tests rely on it signing in with password
     * "secret12" and PIN "1234".
     */
    private static final String DEMO = "9876543210";
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app = new AppDriver();
    private StubServer stub;

    @Before
    public void startStub() throws Exception {
        // A fresh stub for every test on the same port; stopStub releases it so the next test's
        // start can bind again.
        stub = StubServer.start(StubServer.PORT);
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    private SharedPreferences prefs() {
        return SessionPrefs.getPrefs(ctx);
    }

    /**
     * The mobile is passed under the key_mobile string resource; callers pass null when the screen
     * needs none.
     */
    private void start(Class<?> type, String mobile) {
        app.launch(new Intent(ctx, type).putExtra(ctx.getString(R.string.key_mobile), mobile));
    }

    /**
     * Returns false, rather than failing, if another activity is still current when
     * AppDriver.until's deadline passes.
     */
    private boolean shows(Class<?> type) {
        return app.until(() -> type.isInstance(app.current()));
    }

    /**
     * One click per digit on ids key_0 to key_9, so "12" clicks key_1 then key_2, each followed by
     * a settle.
     */
    private void keys(String digits) {
        for (char c : digits.toCharArray()) {
            app.click("key_" + c);
        }
    }

    @Test
    public void welcomeOpensRegistrationOrInDeveloperModeTheDashboard() {
        start(WelcomeActivity.class, null);
        assertTrue(shows(RegistrationActivity.class));
        // The default is true, so this passes only if the welcome flow really wrote false, not
        // when the key is absent.
        assertFalse(prefs().getBoolean("developerMode", true));
        stub.setDeveloperMode(true);
        start(WelcomeActivity.class, null);
        // Checks the list of opened activities rather than the current one, so it holds even if
        // the dashboard later gives way to another screen.
        assertTrue(app.until(() -> app.opened.contains(DashboardActivity.class)));
        assertTrue(prefs().getBoolean("developerMode", false));
        assertEquals("+919000000002", prefs().getString("whtappNumber", null));
    }

    @Test
    public void registrationVerifiesTheOtpThenSetsThePin() {
        start(RegistrationActivity.class, null);
        app.type("name_input", "New User");
        app.type("mobile_input", "9000012345");
        app.type("password_input", "pass1234");
        app.click("register_button");
        assertTrue(shows(OTPActivity.class));
        // The code read before the resend no longer verifies after it, so typing it must give the
        // wrong-OTP toast and leave the OTP screen current.
        String replaced = AccountsApi.otp("9000012345");
        app.click("resend_button");
        app.type("otp_input", replaced);
        app.click("verify_button");
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof OTPActivity);
        // Read again now, so this is the code the resend issued.
        app.type("otp_input", AccountsApi.otp("9000012345"));
        app.click("verify_button");
        assertTrue(shows(VerifyingActivity.class));
        app.type("pin_input", "2468");
        app.click("submit_button");
        assertTrue(shows(DashboardActivity.class));
        // Checks that the PIN reached the stub's account record, not only the screen.
        assertEquals("2468", stub.accounts.get("9000012345").pin);
        assertTrue(prefs().getBoolean("isLoggedIn", false));
    }

    @Test
    public void signInChecksThePasswordThenThePin() {
        start(SignInActivity.class, null);
        app.type("mobile_input", DEMO);
        // A wrong password first must only raise a toast; the correct one then opens the PIN
        // screen.
        app.type("password_input", "wrong");
        app.click("login_button");
        assertEquals("Wrong mobile number or password", ShadowToast.getTextOfLatestToast());
        app.type("password_input", "secret12");
        app.click("login_button");
        assertTrue(shows(SPinActivity.class));
        SPinActivity pin = (SPinActivity) app.current();
        // A wrong PIN: wait until the vibrator ran for 500 ms, then check that all four dots were
        // cleared and the shake animation started.
        keys("9999");
        assertTrue(app.until(() -> shadowOf(pin.vibrator).getMilliseconds() == 500));
        for (RadioButton dot : new RadioButton[]{pin.pinDot1, pin.pinDot2, pin.pinDot3, pin.pinDot4}) {
            assertFalse(dot.isChecked());
        }
        assertTrue(pin.shakeAnimation.hasStarted());
        keys("1234");
        assertTrue(shows(DashboardActivity.class));
        assertTrue(prefs().getBoolean("isLoggedIn", false));
    }

    @Test
    public void forgottenPinIsSetAgainAfterAnOtp() {
        // A token the stub issued for the demo account, so the PIN screen starts with a session
        // the stub accepts.
        SessionPrefs.saveToken(ctx, stub.issueToken(stub.accounts.get(DEMO)));
        start(SPinActivity.class, DEMO);
        app.click("forgot_pin_button");
        assertTrue(shows(OTPActivity.class));
        app.type("otp_input", AccountsApi.otp(DEMO));
        app.click("verify_button");
        assertTrue(shows(VerifyingActivity.class));
        app.type("pin_input", "5678");
        app.click("submit_button");
        // After a PIN reset the flow returns to the PIN screen rather than going on to the
        // dashboard.
        assertTrue(shows(SPinActivity.class));
        assertEquals("5678", stub.accounts.get(DEMO).pin);
    }

    @Test
    public void forgottenPasswordIsSetWithAnOtpThenSignInOpens() {
        start(SignInActivity.class, null);
        app.click("forgot_password_button");
        app.type("mobile_input", DEMO);
        app.click("send_otp_button");
        assertTrue(shows(NewPassActivity.class));
        app.type("otp_input", AccountsApi.otp(DEMO));
        app.type("password_input", "newpass9");
        app.click("submit_button");
        assertTrue(shows(SignInActivity.class));
        assertEquals("newpass9", stub.accounts.get(DEMO).password);
    }

    @Test
    public void anExpiredTokenClearsTheSessionAndOpensSignIn() {
        // A token string the stub never issued; entering a PIN must clear the stored token and
        // fall back to sign-in.
        SessionPrefs.saveToken(ctx, "expired");
        start(SPinActivity.class, DEMO);
        keys("1234");
        assertTrue(shows(SignInActivity.class));
        assertNull(SessionPrefs.getToken(ctx));
    }

    @Test
    public void logoutClosesTheAppInDeveloperModeElseOpensSignIn() {
        SessionPrefs.saveToken(ctx, stub.issueToken(stub.accounts.get(DEMO)));
        // commit writes synchronously, so the dashboard reads these values when it starts.
        prefs().edit().putBoolean("developerMode", true).putString("whtappNumber", "+919000000002").commit();
        start(DashboardActivity.class, null);
        logout();
        // In developer mode, logout leaves no activity on the driver's stack.
        assertNull(app.current());
        // Second round: with developer mode off and the user marked logged in, logout must open
        // sign-in and reset isLoggedIn.
        prefs().edit().putBoolean("developerMode", false).putBoolean("isLoggedIn", true).commit();
        start(DashboardActivity.class, null);
        logout();
        assertTrue(shows(SignInActivity.class));
        assertFalse(prefs().getBoolean("isLoggedIn", true));
    }

    /**
     * Confirms the logout dialog through its positive button, then settles so the finished and
     * newly started activities are processed.
     */
    private void logout() {
        app.click("logout_button");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }
}
