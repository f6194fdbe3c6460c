/*
 * Covers the wallet screens against the stub server: transfers, adding coins through a payment
 * app, withdrawal and its statement, payment methods, and the profile. Each test starts with a
 * token for one account and 1000 available points stored through SessionPrefs. It then drives the
 * screen by view names through AppDriver and checks both what is shown and the stub accounts'
 * points, statements and details.
 */
package com.jalnorix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnorix.market.activityclass.AddCoinActivity;
import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.PMethodActivity;
import com.jalnorix.market.activityclass.TCoinActivity;
import com.jalnorix.market.activityclass.TakeOutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.ui2.HomeFragment;
import prefs.SessionPrefs;
import stub.Account;
import stub.StubServer;

/** The wallet jobs (issue 7) against the stub: transfer, add coins, withdraw, payment methods, profile, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    private StubServer stub;
    private Account demo, second;

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start(StubServer.PORT);
        demo = stub.accounts.get("9876543210");
        // The account that receives points in the transfer tests.
        second = stub.accounts.get("9123456780");
        SessionPrefs.saveToken(context, stub.issueToken(demo));
        SessionPrefs.saveAvailablePoints(context, "1000");
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /**
     * Verifies the receiver first. Only when the transfer panel appears is an amount entered and
     * submitted, and the dialog's countDown view confirms it.
     */
    private void verifyAndConfirm(String mobile, String points) {
        app.launch(new Intent(context, TCoinActivity.class));
        app.type("receiver_input", mobile);
        app.click("verify_button");
        if (app.view("transfer_panel").isShown()) {
            app.type("amount_input", points);
            app.click("submit_button");
            DialogFragment dialog = (DialogFragment) ((AppCompatActivity) app.current()).getSupportFragmentManager().findFragmentByTag("transfer");
            dialog.getDialog().findViewById(R.id.countDown).performClick();
            // Waiting for the progress bar to hide lets the request finish before callers assert.
            app.until(() -> app.view("progressBar").getVisibility() == View.GONE);
        }
    }

    @Test
    public void transferMovesPointsToTheVerifiedReceiver() {
        verifyAndConfirm("9123456780", "300");
        assertEquals("Second User", text("receiver_name_text"));
        assertTrue(app.view("transfer_success_layout").isShown());
        // 1000 − 300 = 700 for the sender, both on screen and on the stub. The receiver gets one
        // statement entry, and both inputs are cleared.
        assertEquals("Available Points : 700", text("wallet_points_text"));
        assertEquals("", text("receiver_input") + text("amount_input"));
        assertEquals(700, demo.points);
        assertEquals(500, second.points);
        assertEquals(1, second.statement.size());
    }

    @Test
    public void transferRefusesAnUnknownReceiverAndMoreThanTheBalance() {
        // An unknown number leaves the transfer panel hidden, so no amount is sent.
        verifyAndConfirm("9000000000", "300");
        assertEquals("No user found with this mobile number", ShadowToast.getTextOfLatestToast());
        assertFalse(app.view("amount_input").isShown());
        // 1500 is above the 1000 balance, so the refusal leaves the points at 1000.
        verifyAndConfirm("9123456780", "1500");
        assertEquals("Insufficient points", ShadowToast.getTextOfLatestToast());
        assertFalse(app.view("transfer_success_layout").isShown());
        assertEquals(1000, demo.points);
    }

    @Test
    public void addCoinsPaysTheStoredPayeeAndOnlyAPaidAnswerCredits() {
        SessionPrefs.saveString(context, "addcoinsUpiID", "market@upi");
        Activity activity = app.launch(new Intent(context, AddCoinActivity.class));
        // The second amount button gives 2000, which goes out as am, with the stored payee as pa,
        // to the payment app's package.
        app.click("amount_button2");
        app.click("google_pay_radio");
        app.click("add_button");
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.apps.nbu.paisa.user", pay.getPackage());
        assertEquals("market@upi 2000", pay.getData().getQueryParameter("pa") + " " + pay.getData().getQueryParameter("am"));
        // the UPI app's stand-in answers unpaid; only the test's own answer below is paid
        assertTrue(app.until(() -> "Payment not completed, no points added".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1000, demo.points);
        // Only a RESULT_OK answer whose response reports SUCCESS credits the wallet: 1000 + 2000 =
        // 3000.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=T2&responseCode=00&Status=SUCCESS"));
        assertTrue(app.until(() -> "2000 points added to your wallet".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(3000, demo.points);
    }

    @Test
    public void withdrawListsTheStatementReloadsOnPullAndSendsARequest() throws Exception {
        app.launch(new Intent(context, TakeOutActivity.class));
        assertTrue(app.view("empty_view").isShown());
        demo.statement.add(Map.of("points", 50, "type", "credit", "note", "Bonus", "date", StubServer.now()));
        // The refresh listener is a private field, so reflection fetches it to run a refresh
        // without a pull gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(app.view("swipe_refresh"))).onRefresh();
        app.settle();
        assertFalse(app.view("empty_view").isShown());
        assertEquals(1, ((RecyclerView) app.view("statement_recycler")).getAdapter().getItemCount());
        // Withdrawal depends on the time of day, so the expectations branch on whether
        // StubServer.isOpen finds the current time within 09:00 to 21:00.
        boolean open = StubServer.isOpen("09:00", "21:00");
        app.type("withdraw_input", "600");
        app.click("withdraw_button");
        assertTrue(ShadowToast.showedToast(open ? "Withdraw request sent" : "Withdraw is open from 09:00 to 21:00"));
        // When open, 1000 − 600 = 400 and the statement gains the request; when closed, neither
        // changes.
        assertEquals(open ? 400 : 1000, demo.points);
        assertEquals(open ? 2 : 1, ((RecyclerView) app.view("statement_recycler")).getAdapter().getItemCount());
        app.type("withdraw_input", "100");
        app.click("withdraw_button");
        // 100 is under the 500 minimum and is refused whether or not the window is open, so the
        // points stay as before.
        assertTrue(ShadowToast.showedToast("Withdraw points must be between 500 and 20000"));
        assertEquals(open ? 400 : 1000, demo.points);
    }

    @Test
    public void paymentMethodsShowTheBankAndSaveAUpiId() {
        // The stored bank name fills the screen.
        SessionPrefs.saveBankInfo(context, "bName", "State Bank");
        app.launch(new Intent(context, PMethodActivity.class));
        assertEquals("State Bank", text("bank_name_text"));
        app.click("gpay_edit_button");
        assertEquals("Google Pay", text("upi_type_text"));
        app.type("upi_id_input", "demo@okbank");
        app.click("update_button");
        assertTrue(app.until(() -> app.current() instanceof PMethodActivity));
        assertEquals("demo@okbank", text("gpay_upi_text"));
        // The saved UPI id shows on return and is stored on the stub under the gpay_mobile_no key.
        assertEquals("demo@okbank", demo.details.get("gpay_mobile_no"));
    }

    @Test
    public void profileSavesNameAndEmail() {
        SessionPrefs.saveContact(context, "whtappNumber", "+919000000002");
        app.launch(new Intent(context, DashboardActivity.class));
        app.click("profile_button");
        app.type("name_input", "New Name");
        app.type("email_input", "new@market.example");
        app.click("update_button");
        // Both inputs become disabled once the update completes, and the test waits on that
        // change.
        assertTrue(app.until(() -> !app.view("name_input").isEnabled()));
        assertFalse(app.view("email_input").isEnabled());
        assertEquals("New Name new@market.example", demo.name + " " + demo.email);
        // The new name reaches the stub, the dashboard's static name text, the home greeting and
        // the userName preference.
        assertEquals("New Name", DashboardActivity.userNameText.getText().toString());
        assertEquals("Hello, New Name", HomeFragment.extraText.getText().toString());
        assertEquals("New Name", SessionPrefs.getPrefs(context).getString("userName", ""));
    }
}
