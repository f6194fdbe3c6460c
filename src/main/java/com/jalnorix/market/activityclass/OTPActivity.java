/*
 * Checks an OTP for the mobile number from the intent. Both branches call verifyOtp with the same
 * arguments; only the callback differs, chosen by flowType. Resend calls resendOtp and shows the
 * spinner. YourService is started in onCreate, and the shared InternetStatusReceiver is registered
 * only between onResume and onPause.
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
import app.callbacks.VerifyUserCallback;
import app.callbacks.VerifyUserLoginCallback;
import app.dispatch.ClickHost;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;

// OTP check. flowType 200 (sign-in) logs straight in (VerifyUserLoginCallback); any other flow
// (registration, 400 = forgot PIN) goes on to VerifyingActivity (VerifyUserCallback). Resend: ClickHost tag 15.
public class OTPActivity extends AppCompatActivity {
    public int flowType;
    public ProgressBar progressBar;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        progressBar = findViewById(R.id.progressBar);
        TextInputEditText otpInput = findViewById(R.id.otp_input);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        // A missing flow type gives 0, which is not 200, so it takes the VerifyUserCallback path.
        flowType = getIntent().getIntExtra(getString(2131820855), 0);
        String mobile = getIntent().getStringExtra(getString(2131820789));

        findViewById(R.id.verify_button).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            String otp = String.valueOf(otpInput.getText());
            // The flow is read once in onCreate, so every tap on this screen takes the same
            // branch.
            if (flowType == 200) {
                ApiClient.getService().verifyOtp(mobile, otp).enqueue(new VerifyUserLoginCallback(this, this));
            } else {
                // The mobile number is passed to the callback for use after a successful check.
                ApiClient.getService().verifyOtp(mobile, otp).enqueue(new VerifyUserCallback(this, this, mobile));
            }
        });

        findViewById(R.id.resend_button).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // ClickHost built with tag 15 is the Retrofit callback for the resend reply.
            ApiClient.getService().resendOtp(mobile).enqueue(new ClickHost(15, this));
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Matches the registration in onResume, so pausing always undoes it.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerOtpReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
