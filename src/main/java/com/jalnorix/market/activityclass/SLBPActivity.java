/*
 * Builds a batch of starline bids for one game id and game type and passes it to a confirmation
 * dialog. It follows the same flow as the main-market screen, but has one value input and no
 * session. onCreate reads the game from the intent, seeds the toolbar with the stored wallet
 * balance and binds bidList to a BidAdapter of type 2. addBid appends a DataStarlineBid and
 * updates the total and the balance. proceed serializes the list into a ResponseCallback of kind
 * 6. The proceed and back buttons are handled through SlbpClickListener with codes 0 and 1.
 */
package com.jalnorix.market.activityclass;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.jalnorix.market.R;
import com.jalnorix.market.responseclass.DataStarlineBid;
import com.jalnorix.market.shareprefclass.YourService;

import java.util.ArrayList;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.ResponseCallback;
import app.callbacks.SlbpClickListener;
import app.dispatch.ClickHost;
import app.transfer.InternetStatusReceiver;
import app.transfer.TransferConfirmDialog;
import app.ui.BidAdapter;
import prefs.SessionPrefs;

// Starline bid placing: bids collect in bidList (BidAdapter type 2); proceed confirms them (holder kind 6, reply kind 7).
// The toolbar title is the balance left after the listed bids.
public class SLBPActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public MaterialToolbar toolbar;
    /**
     * The adapter holds this same list instance, so appending and then calling refresh is enough
     * to update the list on screen.
     */
    public ArrayList<DataStarlineBid> bidList = new ArrayList<>();
    public BidAdapter bidAdapter;
    public View bidListLayout;
    public AlertDialog successDialog;
    /**
     * totalPoints is the sum of points in the current batch. walletPoints is the balance when the
     * batch began.
     */
    public int totalPoints, walletPoints;
    public TextView totalPointsText;
    public TextInputEditText firstValueInput, pointsInput;
    public String gameId, gameType;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slbp);

        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        bidListLayout = findViewById(R.id.bid_list_layout);
        totalPointsText = findViewById(R.id.total_points_text);
        firstValueInput = findViewById(R.id.first_value_input);
        pointsInput = findViewById(R.id.points_input);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        gameId = getIntent().getStringExtra(getString(R.string.key_game_id));
        // A missing extra leaves gameType null. The label then reads "null", and addBid takes its
        // non-single_digit branch.
        gameType = getIntent().getStringExtra(getString(R.string.key_game_type));
        ((TextView) findViewById(R.id.game_type_text)).setText(String.valueOf(gameType).replace('_', ' '));

        // Throws NumberFormatException if the stored value is not an integer. A missing key counts
        // as 0.
        walletPoints = Integer.parseInt(SessionPrefs.getPrefs(this).getString("walletPoints", "0"));
        updateBalance(walletPoints);

        RecyclerView bidRecycler = findViewById(R.id.bid_recycler);
        bidRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        bidAdapter = new BidAdapter(bidList, new ClickHost(0, this), 2);
        bidRecycler.setAdapter(bidAdapter);

        findViewById(R.id.add_bid_button).setOnClickListener(this::addBid);
        // Clicks on the proceed and back buttons are handled by SlbpClickListener, selected by the
        // code 0 or 1 rather than by a lambda here.
        findViewById(R.id.proceed_button).setOnClickListener(new SlbpClickListener(this, 0));
        findViewById(R.id.back_button).setOnClickListener(new SlbpClickListener(this, 1));
    }

    /**
     * Checks that a value and points were entered, builds a DataStarlineBid for the current game,
     * appends it and updates the running total and the toolbar balance.
     */
    public void addBid(View view) {
        String value = String.valueOf(firstValueInput.getText());
        String points = String.valueOf(pointsInput.getText());
        if (value.isEmpty() || points.isEmpty()) {
            Toast.makeText(this, "Enter digit and points", Toast.LENGTH_SHORT).show();
            return;
        }
        // a new batch starts from the balance shown
        if (bidList.isEmpty()) {
            // The batch starts from whatever balance the toolbar currently shows. For example, a
            // title of 165 makes 165 the new starting balance.
            walletPoints = Integer.parseInt(toolbar.getTitle().toString());
            totalPoints = 0;
        }
        // A single_digit value goes in the last constructor argument and any other type's value in
        // the one before it. The unused argument is "".
        if ("single_digit".equals(gameType)) {
            bidList.add(new DataStarlineBid(gameId, points, gameType, "", value));
        } else {
            bidList.add(new DataStarlineBid(gameId, points, gameType, value, ""));
        }
        // Example: a starting balance of 200 and bids of 10 and 25 give a total of 35, so the
        // title becomes 165. Non-numeric points throw here after the bid is already in the list.
        totalPoints += Integer.parseInt(points);
        totalPointsText.setText("Total Points : " + totalPoints);
        bidListLayout.setVisibility(View.VISIBLE);
        bidAdapter.refresh();
        updateBalance(walletPoints - totalPoints);
        firstValueInput.setText("");
        pointsInput.setText("");
    }

    public void updateBalance(int points) {
        toolbar.setTitle(String.valueOf(points));
    }

    /**
     * Refuses an empty batch. Otherwise it sends all of bidList as JSON to a ResponseCallback of
     * kind 6 and shows the dialog tagged "confirm".
     */
    public void proceed(View view) {
        if (bidList.isEmpty()) {
            Toast.makeText(this, "Add a bid first", Toast.LENGTH_SHORT).show();
            return;
        }
        new TransferConfirmDialog(new ResponseCallback(this, new Gson().toJson(bidList), 6)).show(getSupportFragmentManager(), "confirm");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters the receiver that onResume registered.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerSlbpReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
