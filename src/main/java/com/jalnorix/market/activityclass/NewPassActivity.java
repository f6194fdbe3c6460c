/*
 * Takes an OTP and a new password for the mobile number from the intent and sends them to
 * forgotPasswordVerify. ForgotPasswordVerifyCallback handles the reply using this activity's
 * flowType and progressBar. YourService is started in onCreate. The shared InternetStatusReceiver
 * is registered only between onResume and onPause.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.ForgotPasswordVerifyCallback;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;

// New password with the OTP; ForgotPasswordVerifyCallback goes on by flowType (1 dashboard, 2 sign-in).
public class NewPassActivity extends AppCompatActivity {
    public int flowType;
    public ProgressBar progressBar;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pass);

        progressBar = findViewById(R.id.progressBar);
        TextInputEditText otpInput = findViewById(R.id.otp_input);
        TextInputEditText passwordInput = findViewById(R.id.password_input);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        // Same resource keys as ForPassActivity's extras; a missing flow gives 0 and a missing
        // number gives null.
        flowType = getIntent().getIntExtra(getString(2131820855), 0);
        String mobile = getIntent().getStringExtra(getString(2131820789));

        // The fields are read when tapped, and each tap shows the spinner and sends a new request.
        findViewById(R.id.submit_button).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getService().forgotPasswordVerify(mobile, String.valueOf(otpInput.getText()), String.valueOf(passwordInput.getText()))
                    .enqueue(new ForgotPasswordVerifyCallback(this));
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with onResume so the static receiver is registered only once at a time.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerNewPassReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
