/*
 * Builds a batch of main-market bids for one game id and game type, then passes the whole batch to
 * a confirmation dialog. onCreate reads the game from the intent, shows only the inputs that game
 * type needs, puts the stored wallet balance in the toolbar and binds bidList to a BidAdapter.
 * addBid turns the typed values into a DataPlaying according to the game type, appends it and
 * shows the balance that remains. proceed serializes the list with Gson into a ResponseCallback
 * given to TransferConfirmDialog. Because the toolbar title holds the running balance, addBid
 * parses it back as an integer when a new batch starts.
 */
package com.jalnorix.market.activityclass;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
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
import com.jalnorix.market.responseclass.DataPlaying;
import com.jalnorix.market.shareprefclass.YourService;

import java.util.ArrayList;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.ResponseCallback;
import app.dispatch.ClickHost;
import app.transfer.InternetStatusReceiver;
import app.transfer.TransferConfirmDialog;
import app.ui.BidAdapter;
import prefs.SessionPrefs;

// Main-market bid placing: bids collect in bidList (BidAdapter type 1); proceed confirms them (holder kind 4, reply kind 5).
// The toolbar title is the balance left after the listed bids.
public class PlayingActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public MaterialToolbar toolbar;
    /**
     * The adapter holds this same list instance, so addBid only has to append to it and call
     * refresh.
     */
    public ArrayList<DataPlaying> bidList = new ArrayList<>();
    public BidAdapter bidAdapter;
    public View bidListLayout;
    public AlertDialog successDialog;
    /**
     * totalPoints is the sum of points in the current batch. walletPoints is the balance when the
     * batch started, so walletPoints - totalPoints is the figure shown in the toolbar.
     */
    public int totalPoints, walletPoints;
    public TextView totalPointsText;
    public TextInputEditText firstValueInput, secondValueInput, pointsInput;
    public RadioGroup sessionGroup;
    public String gameId, gameType;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);

        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        bidListLayout = findViewById(R.id.bid_list_layout);
        totalPointsText = findViewById(R.id.total_points_text);
        firstValueInput = findViewById(R.id.first_value_input);
        pointsInput = findViewById(R.id.points_input);
        secondValueInput = findViewById(R.id.second_value_input);
        sessionGroup = findViewById(R.id.session_group);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        // If either extra is absent the field is null. String.valueOf then gives the text "null"
        // for the label, and the switch in addBid falls through to its default case.
        gameId = getIntent().getStringExtra(getString(R.string.key_game_id));
        gameType = getIntent().getStringExtra(getString(R.string.key_game_type));
        ((TextView) findViewById(R.id.game_type_text)).setText(String.valueOf(gameType).replace('_', ' '));
        // sangams take a second value; jodi and full sangam have no session
        boolean sangam = "half_sangam".equals(gameType) || "full_sangam".equals(gameType);
        // Only half_sangam and full_sangam show the second input. For every other type it is
        // hidden, and its empty text is ignored or stored as "".
        findViewById(R.id.second_value_input_layout).setVisibility(sangam ? View.VISIBLE : View.GONE);
        if ("jodi_digit".equals(gameType) || "full_sangam".equals(gameType)) {
            sessionGroup.setVisibility(View.GONE);
        }

        // Throws NumberFormatException if the stored balance is not a plain integer. A missing key
        // reads as 0.
        walletPoints = Integer.parseInt(SessionPrefs.getPrefs(this).getString("walletPoints", "0"));
        updateBalance(walletPoints);

        RecyclerView bidRecycler = findViewById(R.id.bid_recycler);
        bidRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        bidAdapter = new BidAdapter(bidList, new ClickHost(0, this), 1);
        bidRecycler.setAdapter(bidAdapter);

        findViewById(R.id.add_bid_button).setOnClickListener(this::addBid);
        findViewById(R.id.proceed_button).setOnClickListener(this::proceed);
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Checks that a value and points were entered, then maps them to a DataPlaying by game type,
     * appends it and updates the total and the balance. The gameId and gameType read in onCreate
     * are attached to every bid.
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
            // The starting balance is read from whatever the toolbar shows at that moment. For
            // example, if the title shows 430, a new batch starts from 430 and not from the stored
            // preference.
            walletPoints = Integer.parseInt(toolbar.getTitle().toString());
            totalPoints = 0;
        }
        String second = String.valueOf(secondValueInput.getText());
        // Anything other than the close button counts as open, including no selection or a hidden
        // session group, as in jodi_digit and full_sangam.
        boolean open = sessionGroup.getCheckedRadioButtonId() != R.id.close_radio;
        String session = open ? "open" : "close";
        String openPanna = "", closePanna = "", openDigit = "", closeDigit = "";
        // Splits the input into open and close panna and digit fields. Every field not set stays
        // "".
        switch (String.valueOf(gameType)) {
            case "single_digit":
                if (open) openDigit = value; else closeDigit = value;
                break;
            case "jodi_digit":
                // The first character is the open digit and the rest is the close digit. For
                // example, "47" becomes open "4" and close "7", while a one-character "4" leaves
                // the close digit "". Empty input never reaches this line because of the guard
                // above.
                openDigit = value.substring(0, 1);
                closeDigit = value.substring(1);
                break;
            case "half_sangam":
                // For an open half_sangam, the main value is the open digit and the second value
                // is the close panna. For a close half_sangam, the main value is the open panna
                // and the second value is the close digit.
                if (open) {
                    openDigit = value;
                    closePanna = second;
                } else {
                    openPanna = value;
                    closeDigit = second;
                }
                break;
            case "full_sangam":
                openPanna = value;
                closePanna = second;
                break;
            default:
                // Every other game type is treated as a panna and stored on the side picked by the
                // session.
                if (open) openPanna = value; else closePanna = value;
                break;
        }
        bidList.add(new DataPlaying(gameId, points, session, gameType, openPanna, closePanna, openDigit, closeDigit));
        // Non-numeric points throw NumberFormatException here, after the bid has already been
        // added to bidList.
        totalPoints += Integer.parseInt(points);
        totalPointsText.setText("Total Points : " + totalPoints);
        bidListLayout.setVisibility(View.VISIBLE);
        bidAdapter.refresh();
        // Example: walletPoints 500 and bids of 50 and 20 give totalPoints 70, so the title
        // becomes 430.
        updateBalance(walletPoints - totalPoints);
        // Clearing the inputs makes the empty-field guard reject a repeat tap until new values are
        // typed.
        firstValueInput.setText("");
        secondValueInput.setText("");
        pointsInput.setText("");
    }

    /**
     * Only the bare integer goes into the title, which is what lets addBid parse it back.
     */
    public void updateBalance(int points) {
        toolbar.setTitle(String.valueOf(points));
    }

    /**
     * Refuses an empty batch. Otherwise it serializes all of bidList to JSON for a
     * ResponseCallback of kind 4 and shows the confirmation dialog under the tag "confirm".
     */
    public void proceed(View view) {
        if (bidList.isEmpty()) {
            Toast.makeText(this, "Add a bid first", Toast.LENGTH_SHORT).show();
            return;
        }
        new TransferConfirmDialog(new ResponseCallback(this, new Gson().toJson(bidList), 4)).show(getSupportFragmentManager(), "confirm");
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
        // On API 33 and above the receiver is registered through ActivityReceiverHelper, and
        // otherwise through plain registerReceiver, with the filter built in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerPlayingReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
