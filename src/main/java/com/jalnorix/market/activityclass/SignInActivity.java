/*
 * Logs in with a mobile and password through the login API and passes the reply to SignInCallback
 * together with the login id that was sent. The forgot-password button opens ForPassActivity. The
 * connectivity receiver is registered in onResume and unregistered in onPause.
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
import app.callbacks.SignInCallback;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;

// Login with mobile and password; SignInCallback saves the token and opens the PIN screen.
public class SignInActivity extends AppCompatActivity {
    /**
     * Shown when login starts. Hiding it again is left to the code that handles the reply.
     */
    public ProgressBar progressBar;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        progressBar = findViewById(R.id.progressBar);
        TextInputEditText mobileInput = findViewById(R.id.mobile_input);
        TextInputEditText passwordInput = findViewById(R.id.password_input);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        findViewById(R.id.login_button).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The same string is sent to the API and handed to SignInCallback, so the callback
            // sees exactly the id used for this attempt.
            String loginId = String.valueOf(mobileInput.getText());
            ApiClient.getService().login(loginId, String.valueOf(passwordInput.getText())).enqueue(new SignInCallback(this, loginId));
        });

        findViewById(R.id.forgot_password_button).setOnClickListener(v -> {
            // Opens ForPassActivity on top without finishing the sign-in screen.
            startActivity(new Intent(this, ForPassActivity.class));
        });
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
            ActivityReceiverHelper.registerSignInReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
