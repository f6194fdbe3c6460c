/*
 * Robolectric tests of the dashboard against the stub server, which starts before and stops after
 * each test and holds the demo account. open writes the prefs that sign-in would store and
 * launches DashboardActivity through AppDriver; signedIn also waits until the static name and
 * points texts are filled. The tests then read the app's static views and fragments directly, tap
 * views by id, and capture the intents that clicks start. They also change the stub account or the
 * network state to check refreshes, the inactive-user redirect, developer mode and an expired
 * token.
 */
package com.jalnorix.market;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnorix.market.activityclass.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.callbacks.DashboardLoader;
import app.ui.ShimmerGameViewHolder;
import app.ui2.HomeFragment;
import fragments.GamesFragment;
import prefs.SessionPrefs;
import screens.WalletScreen;
import stub.Account;
import stub.StubServer;

/** Issue 5: the dashboard jobs against the stub. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private StubServer stub;
    private Account demo;
    private final AppDriver app = new AppDriver();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same session prefs the app reads, so writes here steer what the activities show.
     */
    private final SharedPreferences prefs = SessionPrefs.getPrefs(context);

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start(StubServer.PORT);
        demo = stub.accounts.get("9876543210");
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    private Activity open(String token) { // with the token and app details that sign-in stores
        SharedPreferences.Editor edit = prefs.edit().putString("SignInToken", token).putString("marTxt", "News")
                .putString("whtappNumber", "+919000000002").putString("phoneNumber2", "https://t.me/x");
        // Three banner URLs under the keys posterImages1 to posterImages3, all on the local stub
        // address.
        for (int i = 1; i <= 3; i++) {
            edit.putString("posterImages" + i, "http://127.0.0.1:8080/banner/" + i + ".png");
        }
        // commit rather than apply, so the values are stored before the activity starts reading
        // them.
        edit.commit();
        return app.launch(new Intent(context, DashboardActivity.class));
    }

    private DashboardActivity signedIn() {
        DashboardActivity dashboard = (DashboardActivity) open(stub.issueToken(demo));
        // The result of until is not checked, so a load that never finishes surfaces in the
        // caller's later assertions instead.
        app.until(() -> DashboardActivity.userNameText.length() > 0 && WalletScreen.availablePointsText.length() > 0);
        return dashboard;
    }

    /**
     * Returns the intent the click started without opening its activity, or null when the click
     * started nothing.
     */
    private Intent clickFor(View view) {
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dashboardShowsPointsDrawerTabsAndMenu() {
        DashboardActivity dashboard = signedIn();
        // The toolbar title carries the account's points, 1000 for the seeded demo account.
        assertEquals("1000", dashboard.toolbar.getTitle().toString());
        app.click("menu_button");
        // Advancing the main looper's clock by one second lets the drawer's opening animation run;
        // computeScroll then applies the scroller's position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dashboard.drawerLayout.computeScroll(); // Robolectric draws no frames
        app.settle();
        assertTrue(dashboard.drawerLayout.isDrawerOpen(Gravity.START));
        assertTrue(app.texts().containsAll(List.of("Demo User", "9876543210")));
        // The nav_gallery menu action moves the static home pager to page 2, and dashboard_button
        // moves it back to page 1.
        dashboard.toolbar.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        assertEquals(2, DashboardActivity.homePager.getCurrentItem());
        app.click("dashboard_button");
        assertEquals(1, DashboardActivity.homePager.getCurrentItem());
        app.click("notification_switch");
        assertTrue(prefs.getBoolean("firebaseAllow", false));
    }

    @Test
    public void loadingStoresUserDataFillsTheScreensAndRefreshes() {
        // Seeded before sign-in so that the dashboard's load receives the bank name and the
        // statement row.
        demo.details.put("bank_name", "State Bank");
        demo.statement.add(Map.of("points", 500, "note", "Added funds", "date", "2026-08-01"));
        DashboardActivity dashboard = signedIn();
        // Values the load copied into prefs from the stub's user and app details.
        assertEquals("500", prefs.getString("minextractcoins", null));
        assertEquals("market@upi", prefs.getString("addcoinsUpiID", null));
        assertEquals("State Bank", prefs.getString("bName", null));
        // The text match is exact, including the double space after "Hello,".
        assertTrue(app.texts().containsAll(List.of("Hello,  Demo User", "Withdraw Open time = 09:00", "Added funds", "10-1500",
                "10:00 AM")));
        // Raising the stub's points and calling the refresh directly must update the title to 700;
        // with no active network, the same refresh only shows the connection toast.
        demo.points = 700;
        new DashboardLoader(dashboard).onRefresh();
        assertTrue(app.until(() -> dashboard.toolbar.getTitle().toString().equals("700")));
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new DashboardLoader(dashboard).onRefresh();
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsMarqueeContactsButtonsAndSlidingBanners() {
        signedIn();
        assertTrue(app.texts().containsAll(List.of("News", "9000000002", "Add Points")));
        // The contact link opens the stored phoneNumber2 value as the intent data.
        assertEquals("https://t.me/x", clickFor(app.view("contact_layout")).getDataString());
        assertEquals(View.GONE, app.view("disawar_button").getVisibility());
        app.click("second_card");
        assertEquals(2, DashboardActivity.homePager.getCurrentItem());
        // hidden by updateVisibility; shown to see it load and slide
        HomeFragment.sliderFrame.setVisibility(View.VISIBLE);
        ViewPager pager = (ViewPager) app.view("view_pager");
        // Waits until the banner pager has built more than one page.
        assertTrue(app.until(() -> pager.getChildCount() > 1));
        ImageView banner = (ImageView) pager.getChildAt(0);
        assertTrue(app.until(() -> banner.getDrawable() != null));
        assertEquals(0xFFC62828, ((BitmapDrawable) banner.getDrawable()).getBitmap().getPixel(0, 0)); // seed colour 1
        int first = pager.getCurrentItem();
        // With no input from the test, the slider must move off its first page on its own.
        assertTrue(app.until(() -> pager.getCurrentItem() != first));
    }

    @Test
    public void gameRowsShowMarketsAndAClosedOneLeadsNowhere() {
        signedIn();
        // The game list is a static field of the fragment, read after signedIn has loaded it.
        RecyclerView list = GamesFragment.gameRecyclerView;
        ShimmerGameViewHolder open = (ShimmerGameViewHolder) list.findViewHolderForAdapterPosition(0);
        ShimmerGameViewHolder closed = (ShimmerGameViewHolder) list.findViewHolderForAdapterPosition(1);
        // The title and detail texts joined with one space.
        assertEquals("MORNING STAR 123-68-440", open.titleText.getText() + " " + open.detailText.getText());
        assertTrue(open.titleText.getGradientX() > 0); // its shimmer has swept it
        assertEquals("Market Closed", closed.shimmerText.getText().toString());
        // A closed market's row starts no activity, so clickFor returns null.
        assertNull(clickFor(closed.itemView));
        // The open market's row passes its game id, "1" here, under key_game_id.
        assertEquals("1", clickFor(open.itemView).getStringExtra(context.getString(R.string.key_game_id)));
    }

    @Test
    public void starlineScreenOpensHistoriesAndChart() {
        signedIn();
        String type = context.getString(R.string.key_history_type);
        // The two history views start the history screen with types 400 and 300; the table button
        // passes the starline chart URL.
        assertEquals(400, clickFor(app.view("first_history_view")).getIntExtra(type, 0));
        assertEquals(300, clickFor(app.view("second_history_view")).getIntExtra(type, 0));
        Intent table = clickFor(app.view("table_button"));
        assertEquals("http://127.0.0.1:8080/chart/starline", table.getStringExtra(context.getString(R.string.key_chart_url)));
    }

    @Test
    public void inactiveUserGoesToTheWebViewWithoutButtons() {
        // An inactive account is redirected to WebViewActivity, with liveUser stored as false and
        // the add-points button hidden.
        demo.active = false;
        open(stub.issueToken(demo));
        assertTrue(app.until(() -> app.current() instanceof WebViewActivity));
        assertFalse(prefs.getBoolean("liveUser", true));
        assertEquals(View.GONE, HomeFragment.addCoinButton.getVisibility());
    }

    @Test
    public void developerModeHidesTheHomePanels() {
        // Set before launch, so the dashboard reads developer mode on its first load.
        prefs.edit().putBoolean("developerMode", true).commit();
        signedIn();
        assertEquals(View.GONE, HomeFragment.mainPanel.getVisibility());
    }

    @Test
    public void expiredTokenSendsToSignInAndClearsIt() {
        open("expired");
        assertTrue(app.until(() -> app.current() instanceof SignInActivity));
        assertNull(SessionPrefs.getAuthToken(context));
        // The expired token must lead straight to sign-in, never passing through the web view
        // screen.
        assertFalse(app.opened.contains(WebViewActivity.class));
    }

    @Test
    public void homeOpensWithoutStoredContactsAndItsContactLinkThenDoesNothing() {
        signedIn();
        // The contact keys are removed after a first load; the dashboard is then launched again so
        // home builds without them, and tapping the contact must leave the dashboard current.
        prefs.edit().remove("whtappNumber").remove("phoneNumber2").commit();
        app.launch(new Intent(context, DashboardActivity.class));
        app.click("contact_layout");
        app.settle();
        assertTrue(app.current() instanceof DashboardActivity);
    }
}
