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
import app.callbacks.RegistrationAppCallback;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;

// Registration screen; loads the app details (RegistrationAppCallback) on start.
public class RegistrationActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        progressBar = findViewById(R.id.progressBar);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        findViewById(R.id.sign_in_button).setOnClickListener(v -> {
            startActivity(new Intent(this, SignInActivity.class));
        });

        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().fetchAppInfo("").enqueue(new RegistrationAppCallback(this, this));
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
            ActivityReceiverHelper.registerRegistrationReceiver(this, InternetStatusReceiver.formatter, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.formatter, intentFilter);
        }
    }
}
