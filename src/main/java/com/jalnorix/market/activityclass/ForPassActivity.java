package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.transfer.InternetStatusReceiver;

// Forgot password: the mobile number whose password is reset (NewPassActivity takes the OTP and new password).
public class ForPassActivity extends AppCompatActivity {
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_pass);

        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));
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
            ActivityReceiverHelper.registerForPassReceiver(this, InternetStatusReceiver.formatter, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.formatter, intentFilter);
        }
    }
}
