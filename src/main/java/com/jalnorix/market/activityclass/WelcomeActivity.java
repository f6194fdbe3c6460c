/*
 * Startup check screen. onCreate shows the progress bar and right away sends appCheck with an
 * empty argument, and ResponseCallback gets this activity and kind 9. There is no user input; that
 * callback decides what happens next. The connectivity receiver is registered in onResume and
 * unregistered in onPause.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.ResponseCallback;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;

// Welcome check: ResponseCallback kind 9 opens the registration or loads the app details (WelcomeAppCallback).
public class WelcomeActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    /**
     * Created in onCreate and reused for each registration in onResume.
     */
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        progressBar = findViewById(R.id.progressBar);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        progressBar.setVisibility(View.VISIBLE);
        // Sent on every onCreate, so a recreated activity, for example after a rotation, runs the
        // check again.
        ApiClient.getService().appCheck("").enqueue(new ResponseCallback(this, this, 9));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Must match the registration in onResume. unregisterReceiver throws for a receiver that
        // is not registered.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerWelcomeReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
