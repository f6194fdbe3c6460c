/*
 * Robolectric tests of the history, chart, web, help and info screens, each run against a stub
 * server with a stored token for the demo account. history launches WonHistoryActivity with a type
 * from 100 to 600 and waits until its refresh spinner stops. rows reads the list's size, pick sets
 * a date through the picker dialog, and pull fires a SwipeRefreshLayout's listener directly. The
 * remaining tests drive WebView clients, the toolbar's back button and the connectivity service
 * through Robolectric shadows, checking the URLs loaded and the visibility of views.
 */
package com.jalnorix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnorix.market.activityclass.BActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.activityclass.TableActivity;
import com.jalnorix.market.activityclass.UserHelpActivity;
import com.jalnorix.market.activityclass.WebSiteActivity;
import com.jalnorix.market.activityclass.WebViewActivity;
import com.jalnorix.market.activityclass.WonHistoryActivity;
import com.jalnorix.market.shareprefclass.YourService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import prefs.SessionPrefs;
import stub.StubServer;

/** History (types 100-600 against the stub's seeded bids), chart, web pages, help screens and the internet banner. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    private StubServer stub;

    @Before
    public void signIn() throws Exception {
        stub = StubServer.start(StubServer.PORT);
        // Every test begins with a token the stub issued for the demo account, so screens load as
        // signed in.
        SessionPrefs.saveToken(ctx, stub.issueToken(stub.accounts.get("9876543210")));
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /**
     * The result of until is ignored; a refresh that never stops shows up in the row assertions
     * that follow.
     */
    private WonHistoryActivity history(int type) {
        WonHistoryActivity h = (WonHistoryActivity) app.launch(new Intent(ctx, WonHistoryActivity.class).putExtra(ctx.getString(R.string.key_history_type), type));
        app.until(() -> !h.swipeRefreshLayout.isRefreshing());
        return h;
    }

    /**
     * -1 tells a list without an adapter apart from an empty one, which gives 0.
     */
    private static int rows(WonHistoryActivity h) {
        return h.recyclerView.getAdapter() == null ? -1 : h.recyclerView.getAdapter().getItemCount();
    }

    /**
     * DatePicker months are zero-based, hence the minus one: for 5 March, updateDate receives
     * month 2 and day 5.
     */
    private void pick(String button, LocalDate date) {
        app.click(button);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    /**
     * Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh, doing what a
     * pull does without a touch gesture.
     */
    private void pull(String id) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(app.view(id))).onRefresh();
        app.settle();
    }

    @Test
    public void eachHistoryTypeShowsTodaysBidsOrWinsOfItsMarket() throws Exception {
        int[] expected = {1, 2, 1, 1, 1, 0}; // seed today: main 2 bids (1 won), starline 1 won bid, desawar 1 bid not won
        // Index i checks type 100 * (i + 1): index 0 is type 100 and index 5 is type 600.
        for (int i = 0; i < 6; i++) {
            WonHistoryActivity h = history(100 * (i + 1));
            assertEquals(expected[i], rows(h));
            // The empty-state image shows only when the list has no rows.
            assertEquals(expected[i] == 0 ? View.VISIBLE : View.GONE, h.imageView.getVisibility());
        }
        WonHistoryActivity desawar = history(500);
        // Emptying the activity's list before pulling shows that the pull reloads the one desawar
        // row.
        desawar.desawarHistory.clear();
        pull("pullToRefreshHistory");
        assertTrue(app.until(() -> !desawar.swipeRefreshLayout.isRefreshing() && rows(desawar) == 1));
    }

    @Test
    public void dateRulesEmptyRangeSubmitAndPull() throws Exception {
        WonHistoryActivity h = history(200);
        String today = h.toDateText.getText().toString();
        LocalDate from = LocalDate.now().minusDays(10);
        pick("from_button", from);
        // A To date before the From date is rejected with a toast, and the To date text stays at
        // today.
        pick("to_button", from.minusDays(1));
        assertEquals("To Date can't be smaller then From Date", ShadowToast.getTextOfLatestToast());
        assertEquals(today, h.toDateText.getText().toString());
        // A range from 10 to 9 days ago holds no seeded bids, so submit gives 0 rows and shows the
        // empty image.
        pick("to_button", from.plusDays(1));
        app.click("submit_button");
        assertTrue(app.until(() -> rows(h) == 0 && h.imageView.getVisibility() == View.VISIBLE));
        // A range from 4 to 2 days ago holds one seeded bid, so the pull gives 1 row and hides the
        // image.
        pick("from_button", LocalDate.now().minusDays(4));
        pick("to_button", LocalDate.now().minusDays(2));
        pull("pullToRefreshHistory");
        assertTrue(app.until(() -> rows(h) == 1 && h.imageView.getVisibility() == View.GONE));
    }

    @Test
    public void anUnknownTokenSendsToSignIn() {
        SessionPrefs.saveToken(ctx, "unknown");
        app.launch(new Intent(ctx, WonHistoryActivity.class).putExtra(ctx.getString(R.string.key_history_type), 300));
        assertTrue(app.until(() -> app.current() instanceof SignInActivity));
    }

    @Test
    public void tableShowsTheChartUrlAndHidesTheProgressWhenLoaded() {
        String url = "http://127.0.0.1:" + StubServer.PORT + "/chart/desawar";
        TableActivity table = (TableActivity) app.launch(new Intent(ctx, TableActivity.class).putExtra(ctx.getString(R.string.key_chart_url), url));
        WebView web = (WebView) app.view("webView");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, table.progressBar.getVisibility());
        // Calls the chrome client's progress callback with 100 directly, since no page really
        // loads.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, table.progressBar.getVisibility());
    }

    @Test
    public void webPagesKeepNavigationInsideAndReloadOnPull() throws Exception {
        for (Class<?> type : new Class<?>[] {WebViewActivity.class, WebSiteActivity.class}) {
            app.launch(new Intent(ctx, type));
            WebView web = (WebView) app.view("webView");
            String page = shadowOf(web).getLastLoadedUrl();
            assertTrue(page.startsWith("https://"));
            if (type == WebViewActivity.class) {
                // Returning true means the client handled the link itself, and the next assertion
                // shows it loaded the link in the same WebView.
                assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "next"));
                assertEquals(page + "next", shadowOf(web).getLastLoadedUrl());
            }
            // A blank page first, so the pull must reload the screen's own page for the URL to
            // match again.
            web.loadUrl("about:blank");
            pull("swipeRefresh");
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void helpAndInfoScreensShowTheirContentAndGoBack() {
        for (Class<?> type : new Class<?>[] {UserHelpActivity.class, BActivity.class}) {
            Activity screen = app.launch(new Intent(ctx, type));
            // Help must show at least two texts and the info screen at least one.
            assertTrue(app.texts().size() >= (type == BActivity.class ? 1 : 2));
            ViewGroup bar = (ViewGroup) app.view("toolbar");
            // The toolbar's navigation button is an ImageButton child; clicking it must finish the
            // screen.
            for (int i = 0; i < bar.getChildCount(); i++) {
                if (bar.getChildAt(i) instanceof ImageButton) {
                    bar.getChildAt(i).performClick();
                }
            }
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void yourServiceBroadcastsOfflineAndTheScreenShowsItsBanner() {
        history(100);
        View banner = app.view("no_internet_text_view");
        ConnectivityManager manager = ctx.getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, one start of the service must make the screen show its offline
        // banner.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildService(YourService.class).create().startCommand(0, 1);
        app.settle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(manager).setActiveNetworkInfo(online);
        // With the network restored, advancing the main looper by three seconds must hide the
        // banner again.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(3).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
