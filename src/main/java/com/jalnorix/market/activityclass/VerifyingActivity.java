/*
 * Takes a security PIN and sends it with a mobile number from the launching intent and the session
 * token through createSecurityPin. The request is the same in both flows; only the callback that
 * handles the reply changes, chosen by an integer extra read once in onCreate. The progress bar is
 * shown before either request. The connectivity receiver is registered in onResume and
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.VerifyUserDashboardCallback;
import app.callbacks.VerifyUserSPinCallback;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;
import prefs.SessionPrefs;

// Sets the security PIN after the OTP check. flowType 400 (forgot PIN) returns to the PIN screen
// (VerifyUserSPinCallback); any other flow opens the dashboard (VerifyUserDashboardCallback).
public class VerifyingActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying);

        progressBar = findViewById(R.id.progressBar);
        TextInputEditText pinInput = findViewById(R.id.pin_input);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        // Both extra keys are string resources referenced by numeric id. A missing flow extra
        // gives 0, which takes the non-400 branch.
        int flowType = getIntent().getIntExtra(getString(2131820855), 0);
        // Null if the intent has no such extra, and then sent as null.
        String mobile = getIntent().getStringExtra(getString(2131820789));

        findViewById(R.id.submit_button).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // String.valueOf converts the Editable to its text. For a null it would give the
            // four-letter string "null".
            String pin = String.valueOf(pinInput.getText());
            if (flowType == 400) {
                // Uses getToken, not the getAuthToken call that the other screens send with their
                // requests.
                ApiClient.getService().createSecurityPin(SessionPrefs.getToken(this), mobile, pin).enqueue(new VerifyUserSPinCallback(this));
            } else {
                ApiClient.getService().createSecurityPin(SessionPrefs.getToken(this), mobile, pin).enqueue(new VerifyUserDashboardCallback(this));
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Must match the registration in onResume. Unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerVerifyingReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
