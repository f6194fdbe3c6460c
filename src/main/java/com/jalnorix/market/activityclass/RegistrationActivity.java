/*
 * Collects a name, mobile and password and calls the register API. When the status is "success" it
 * opens OTPActivity with the mobile and the value 100. On creation it also requests app details,
 * which RegistrationAppCallback handles, with the progress bar shown. The sign-in button opens
 * SignInActivity. The connectivity receiver is registered in onResume and unregistered in onPause.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.responseclass.DataMain;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.RegistrationAppCallback;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Registration screen; loads the app details (RegistrationAppCallback) on start. Registering sends the OTP
// and opens OTPActivity for the mobile (flowType 100: a new account, on to VerifyingActivity).
public class RegistrationActivity extends AppCompatActivity {
    /**
     * Made visible before each network request. The registration callback below hides it in both
     * of its outcomes.
     */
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

        TextInputEditText nameInput = findViewById(R.id.name_input);
        TextInputEditText mobileInput = findViewById(R.id.mobile_input);
        TextInputEditText passwordInput = findViewById(R.id.password_input);
        // The inputs are read when the button is tapped, so each tap sends the field values as
        // they are at that moment.
        findViewById(R.id.register_button).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The mobile is captured before the request is queued, so the OTP screen receives the
            // number that was actually submitted, even if the field is edited while the request is
            // running.
            String mobile = String.valueOf(mobileInput.getText());
            ApiClient.getService().register(String.valueOf(nameInput.getText()), mobile, String.valueOf(passwordInput.getText())).enqueue(new Callback<DataMain>() {
                @Override
                public void onResponse(Call<DataMain> call, Response<DataMain> response) {
                    progressBar.setVisibility(View.GONE);
                    DataMain body = response.body();
                    Toast.makeText(RegistrationActivity.this, body == null ? getString(2131820829) : body.getMessage(), Toast.LENGTH_SHORT).show();
                    // Only the exact status "success" moves on. Any other status only shows the
                    // server's message and leaves the user on this screen.
                    if (body != null && body.getStatus().equals("success")) {
                        // The mobile and the int 100 go under two string-resource keys that
                        // OTPActivity reads. This screen stays on the back stack.
                        startActivity(new Intent(RegistrationActivity.this, OTPActivity.class)
                                .putExtra(getString(2131820789), mobile).putExtra(getString(2131820855), 100));
                    }
                }

                @Override
                public void onFailure(Call<DataMain> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(RegistrationActivity.this, getString(2131820774), Toast.LENGTH_SHORT).show();
                }
            });
        });

        // Opens SignInActivity on top without finishing this screen.
        findViewById(R.id.sign_in_button).setOnClickListener(v -> {
            startActivity(new Intent(this, SignInActivity.class));
        });

        // The app-details request starts as soon as the screen is created, in parallel with any
        // registration the user starts.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().fetchAppInfo("").enqueue(new RegistrationAppCallback(this, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerRegistrationReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
