/*
 * Asks for a mobile number and calls forgotPassword. Only a "success" status opens
 * NewPassActivity, with the number and flowType 2. Either way a toast shows the server's message,
 * or a fixed resource string when the body is null. YourService is started in onCreate. The shared
 * InternetStatusReceiver is registered for "checkingInternet" only between onResume and onPause.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.responseclass.DataMain;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Forgot password: the mobile number whose password is reset (NewPassActivity takes the OTP and new password,
// then, flowType 2, the sign-in screen).
public class ForPassActivity extends AppCompatActivity {
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_pass);

        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        // Filter for the "checkingInternet" broadcast, used by onResume when it registers the
        // shared receiver.
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        TextInputEditText mobileInput = findViewById(R.id.mobile_input);
        findViewById(R.id.send_otp_button).setOnClickListener(v -> {
            String mobile = String.valueOf(mobileInput.getText());
            // Each tap sends a new request with whatever the field holds, even empty.
            ApiClient.getService().forgotPassword(mobile).enqueue(new Callback<DataMain>() {
                @Override
                public void onResponse(Call<DataMain> call, Response<DataMain> response) {
                    DataMain body = response.body();
                    // Retrofit's body() is null for a non-2xx reply, so that case shows the
                    // fallback string.
                    Toast.makeText(ForPassActivity.this, body == null ? getString(2131820829) : body.getMessage(), Toast.LENGTH_SHORT).show();
                    // Only the exact lowercase "success" moves on.
                    if (body != null && body.getStatus().equals("success")) {
                        // The extra keys come from string resources, and NewPassActivity reads the
                        // number and the int flowType with the same resource ids.
                        startActivity(new Intent(ForPassActivity.this, NewPassActivity.class)
                                .putExtra(getString(2131820789), mobile).putExtra(getString(2131820855), 2));
                    }
                }

                @Override
                public void onFailure(Call<DataMain> call, Throwable t) {
                    // Network or conversion failure; the screen stays as it is.
                    Toast.makeText(ForPassActivity.this, getString(2131820774), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // screen is in the foreground.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On Android 13 (TIRAMISU) and later, registration goes through ActivityReceiverHelper;
        // earlier versions use plain registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerForPassReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
