/*
 * Runs the betting screens against the stub server through AppDriver, which launches activities,
 * types into and clicks views by id name, and waits for the looper to settle. Before each test a
 * token for one stub account and a wallet of 1000 are stored. Helpers add bids, confirm the submit
 * dialog and find rows. Assertions compare what the screens show with the account's points and bid
 * list on the stub.
 */
package com.jalnorix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalnorix.market.activityclass.*;
import com.jalnorix.market.responseclass.DataGameList;
import com.jalnorix.market.responseclass.DataStarlineGameList;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.DashboardLoader;
import app.callbacks.GameItemListener;
import app.transfer.TransferConfirmDialog;
import app.ui.GameClickListener;
import prefs.SessionPrefs;
import stub.Account;
import stub.StubServer;

/** The bid jobs (main market, Desawar, Starline, game rates) against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MarketsTest {

    StubServer stub;
    Account account;
    final AppDriver app = new AppDriver();

    @Before
    public void signIn() throws Exception {
        stub = StubServer.start(StubServer.PORT);
        account = stub.accounts.get("9876543210");
        // commit() writes the token and the 1000 points before any screen starts; the toolbar
        // figures below are derived from this 1000.
        SessionPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("SignInToken", stub.issueToken(account))
                .putString("walletPoints", "1000").commit();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    Activity open(Class<?> type) {
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Fills the digit and points fields, then adds the pair to the bid list, as a user would.
     */
    void bid(String value, String points) {
        app.type("first_value_input", value);
        app.type("points_input", points);
        app.click("add_bid_button");
    }

    void submit() {
        // Proceed opens a dialog tagged "confirm". Pressing its positive button sends the bids,
        // and settle lets the request finish.
        app.click("proceed_button");
        ((TransferConfirmDialog) ((AppCompatActivity) app.current()).getSupportFragmentManager().findFragmentByTag("confirm")).positiveButton.performClick();
        app.settle();
    }

    View row(int position) {
        // getChildAt takes the index among laid-out rows, not the adapter position.
        return ((RecyclerView) app.view("game_recycler")).getChildAt(position).findViewById(R.id.container);
    }

    /** A closed game row starts nothing, so the next started activity is the button's. */
    Intent started(String button) {
        app.view(button).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    PlayingActivity singleDigit() {
        // The dashboard is built but not started. Its listener receives game 1, marked playable
        // and parsed from lenient JSON.
        new GameItemListener(Robolectric.buildActivity(DashboardActivity.class).get())
                .onGameClick(new Gson().fromJson("{id:'1',play:true}", DataGameList.Data.class));
        app.settle();
        app.click("single_digit_button");
        return (PlayingActivity) app.current();
    }

    void delete(String digit) { // the delete button of the row that shows the digit
        RecyclerView list = (RecyclerView) app.view("bid_recycler");
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Scans rows until one holds the digit's text, then presses that row's delete button; the
        // loop needs such a row to exist.
        for (int i = 0; found.isEmpty(); i++) {
            list.getChildAt(i).findViewsWithText(found, digit, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.getChildAt(i).findViewById(R.id.delete_button).performClick();
            }
        }
        app.settle();
    }

    @Test
    public void mainMarketBidsAreAddedRemovedAndPlaced() {
        PlayingActivity playing = singleDigit();
        bid("5", "100");
        bid("7", "50");
        bid("9", "20");
        // 100 + 50 + 20 = 170 points are listed, and the title shows the wallet less that: 1000 −
        // 170 = 830.
        assertEquals("Total Points : 170", playing.totalPointsText.getText().toString());
        assertEquals("830", playing.toolbar.getTitle().toString());
        delete("5");
        delete("7"); // the row below, not bound again
        // Removing the 100 and 50 bids leaves 20, and the title goes back up to 980.
        assertEquals("Total Points : 20", playing.totalPointsText.getText().toString());
        assertEquals("980", playing.toolbar.getTitle().toString());
        submit();
        assertTrue(app.until(() -> playing.successDialog != null));
        // After placing, the stub account holds 980, its last bid is digit 9, the stored wallet
        // matches, and the list is emptied.
        assertEquals(980, account.points);
        assertEquals("9", lastBid().get("digit"));
        assertEquals("980", SessionPrefs.getPrefs(playing).getString("walletPoints", ""));
        assertEquals(0, playing.bidList.size());
    }

    @Test
    public void aConfirmationRecreatedWithoutItsBidsCloses() {
        singleDigit();
        bid("5", "100");
        app.click("proceed_button");
        // After the activity is recreated, the confirmation must be gone rather than shown again.
        app.recreate();
        assertNull(((AppCompatActivity) app.current()).getSupportFragmentManager().findFragmentByTag("confirm"));
    }

    @Test
    public void desawarListsGamesRatesAndTakesBidsOnPlayableGames() {
        open(DisawarActivity.class);
        // Waits for the rates to load, seen through a static text view.
        assertTrue(app.until(() -> "10-950".equals(DisawarActivity.rateText3.getText().toString())));
        row(1).performClick();
        // Row 1 vibrates for 500 ms and starts nothing, so the next started activities come from
        // the buttons below.
        assertEquals(500, shadowOf(DisawarActivity.vibrator).getMilliseconds());
        // History screens get type 500 for bids and 600 for wins; the chart gets the desawar chart
        // URL.
        assertEquals(500, started("bid_history_button").getIntExtra("historyType", 0));
        assertEquals(600, started("win_history_button").getIntExtra("historyType", 0));
        assertEquals("http://127.0.0.1:8080/chart/desawar", started("chart_button").getStringExtra("chartUrl"));
        row(0).performClick();
        app.settle();
        app.click("jodi_digit_button");
        DesawarBPActivity desawar = (DesawarBPActivity) app.current();
        bid("45", "20");
        submit();
        // A 20-point jodi bid on the playable row leaves 980 and is recorded with its digit and
        // the desawar market.
        assertTrue(app.until(() -> desawar.successDialog != null));
        assertEquals(980, account.points);
        assertEquals("45", lastBid().get("digit"));
        assertEquals("desawar", lastBid().get("market"));
    }

    @Test
    public void starlineGameTakesBids() {
        Activity host = Robolectric.buildActivity(DashboardActivity.class).get();
        // Game 11, marked playable, is clicked as if from its own view.
        new GameClickListener(new DashboardLoader(host), new Gson().fromJson("{id:'11',play:true}", DataStarlineGameList.Data.StarlineGame.class), 1)
                .onClick(new View(host));
        app.settle();
        app.click("double_panna_button");
        SLBPActivity starline = (SLBPActivity) app.current();
        bid("220", "30");
        submit();
        assertTrue(app.until(() -> starline.successDialog != null));
        // A 30-point double panna bid leaves 970 and is recorded under the starline market.
        assertEquals(970, account.points);
        assertEquals("starline", lastBid().get("market"));
        assertEquals("220", lastBid().get("digit"));
    }

    @Test
    public void gameRatesAndHowToPlayShowAndBackCloses() {
        GameValuesActivity values = (GameValuesActivity) open(GameValuesActivity.class);
        // Waits for both the how-to text and the first rate before reading rates 0 and 6.
        assertTrue(app.until(() -> values.contentText.length() > 0 && values.rateTexts.get(0).length() > 0));
        assertEquals("10-95", values.rateTexts.get(0).getText().toString());
        assertEquals("10-100000", values.rateTexts.get(6).getText().toString());
        assertTrue(values.contentText.getText().toString().startsWith("Pick a market"));
        app.click("back_button");
        assertTrue(values.isFinishing());
    }

    String refusal(String gameId, String points) {
        PlayingActivity playing = (PlayingActivity) app.launch(new Intent(RuntimeEnvironment.getApplication(), PlayingActivity.class)
                .putExtra("gameId", gameId).putExtra("gameType", "single_digit"));
        bid("5", points);
        submit();
        // Waits until the progress bar is hidden, then reads the refusal from the latest toast.
        app.until(() -> playing.progressBar.getVisibility() != View.VISIBLE);
        return ShadowToast.getTextOfLatestToast();
    }

    private Map<String, Object> lastBid() {
        return account.bids.get(account.bids.size() - 1);
    }

    @Test
    public void closedMarketOverBalanceAndOfflineBidsAreRefused() {
        // With 100 points: game 2 is closed, 200 points exceeds the balance, and a bid with no
        // network is refused. None of the three changes points or bids.
        account.points = 100;
        int bids = account.bids.size();
        assertEquals("The market is closed for bids", refusal("2", "10"));
        assertEquals("Insufficient balance", refusal("1", "200"));
        // A null active network makes the device read as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("No internet connection", refusal("1", "10"));
        assertEquals(100, account.points);
        assertEquals(bids, account.bids.size());
    }
}
