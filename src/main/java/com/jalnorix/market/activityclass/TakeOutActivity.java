package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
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

// Withdraw screen: wallet statement (WalletStatementCallback); pull to refresh = ClickHost tag 20 -> loadData.
public class TakeOutActivity extends AppCompatActivity {
    public SwipeRefreshLayout swipeRefresh;
    public List<DataWalletHistory.Data.Statement> statements = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyView;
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

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        swipeRefresh.setOnRefreshListener(new ClickHost(20, this));
        loadData(this);
    }

    public void loadData(TakeOutActivity activity) {
        activity.swipeRefresh.setRefreshing(true);
        ApiClient.getService().getWallet(SessionPrefs.getAuthToken(activity), "").enqueue(new WalletStatementCallback(activity, activity));
    }

    @Override
    public final void onPause() {
        super.onPause();
        unregisterReceiver(InternetStatusReceiver.formatter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerTakeOutReceiver(this, InternetStatusReceiver.formatter, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.formatter, intentFilter);
        }
    }
}
