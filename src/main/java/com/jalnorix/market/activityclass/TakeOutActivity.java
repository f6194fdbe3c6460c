/*
 * Shows the minimum and maximum coin limits stored in session prefs, a field for the withdrawal
 * amount and the wallet statement, with pull to refresh. loadData turns on the refresh spinner and
 * sends the statement request, and WalletStatementCallback receives this activity for the reply. A
 * withdraw tap posts the typed amount with the auth token and shows the server's message as a
 * toast. The field is cleared only on a success status, and any response then leads to loadData. A
 * transport failure only shows a toast and stops the spinner. The connectivity receiver is
 * registered in onResume and unregistered in onPause.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.responseclass.DataMain;
import com.jalnorix.market.responseclass.DataWalletHistory;
import com.jalnorix.market.shareprefclass.YourService;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.WalletStatementCallback;
import app.dispatch.ClickHost;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Withdraw screen: wallet statement (WalletStatementCallback); pull to refresh = ClickHost tag 20 -> loadData.
// A withdrawal request (the server holds it to the limits, the withdraw times and the balance) reloads the statement,
// whose callback also handles an expired session.
public class TakeOutActivity extends AppCompatActivity {
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Starts as an empty list, and no code in this class adds to it.
     */
    public List<DataWalletHistory.Data.Statement> statements = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyView;
    /**
     * Created in onCreate and read in onResume, which always comes after it.
     */
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.statement_recycler);
        emptyView = findViewById(R.id.empty_view);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        // Only broadcasts with exactly this action reach the receiver.
        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        swipeRefresh.setOnRefreshListener(new ClickHost(20, this));
        ((TextView) findViewById(R.id.limits_text)).setText("Minimum : " + SessionPrefs.getPrefs(this).getString("minextractcoins", "") + "    Maximum : " + SessionPrefs.getPrefs(this).getString("maxextractcoins", ""));
        EditText withdrawInput = findViewById(R.id.withdraw_input);
        findViewById(R.id.withdraw_button).setOnClickListener(v -> {
            // The refresh spinner also serves as the busy sign for the withdrawal. After a
            // response it stays on and loadData sets it again for the statement fetch. Only the
            // failure path turns it off here.
            swipeRefresh.setRefreshing(true);
            // The amount is sent as the field's raw text, so an empty field sends an empty string.
            ApiClient.getService().withdrawRequest(SessionPrefs.getAuthToken(this), withdrawInput.getText().toString()).enqueue(new Callback<DataMain>() {
                @Override
                public void onResponse(Call<DataMain> call, Response<DataMain> response) {
                    // isSuccessful is true for HTTP 2xx codes. For those the toast shows the
                    // message from the body, and for any other code it shows the generic
                    // unexpected-response text.
                    Toast.makeText(TakeOutActivity.this, response.isSuccessful() ? response.body().getMessage() : getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                    // Both checks must hold: a 2xx code and a body status equal to the success
                    // string. Letter case is ignored. A 2xx reply with any other status keeps the
                    // typed amount in the field.
                    if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        withdrawInput.setText("");
                    }
                    // Runs after every response, whether it succeeded or not, so the statement is
                    // fetched again after each attempt.
                    loadData(TakeOutActivity.this);
                }

                @Override
                public void onFailure(Call<DataMain> call, Throwable t) {
                    Toast.makeText(TakeOutActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    // There is no reload on this path, so the spinner must be turned off here or
                    // it would keep spinning.
                    swipeRefresh.setRefreshing(false);
                }
            });
        });
        loadData(this);
    }

    /**
     * Works on the activity passed in rather than on this. Each call in this class passes this
     * same activity. The spinner is turned on before the request, and getWallet gets the auth
     * token and an empty second argument.
     */
    public void loadData(TakeOutActivity activity) {
        activity.swipeRefresh.setRefreshing(true);
        ApiClient.getService().getWallet(SessionPrefs.getAuthToken(activity), "").enqueue(new WalletStatementCallback(activity, activity));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Must match the registration in onResume, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerTakeOutReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
