/*
 * Edits one of three stored UPI ids, chosen by an integer extra. It shows the app's name and fills
 * the field with the id saved in session prefs under the matching key. The update button shows the
 * progress bar and sends the type number, the typed id and the auth token, and ClickHost gets this
 * activity for the reply. The connectivity receiver is registered in onResume and unregistered in
 * onPause.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.dispatch.ClickHost;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;
import prefs.SessionPrefs;

// UPI id update for upiType 1 Paytm, 2 PhonePe, 3 Google Pay; the reply (ClickHost tag 19) saves it and goes back.
public class UPIDActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    /**
     * Keeps the raw extra value, which defaults to 1. Only the display index is clamped, so an
     * out-of-range value is still sent to the server unchanged.
     */
    public int upiType;
    public EditText upiIdInput;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upid);

        progressBar = findViewById(R.id.progressBar);
        upiIdInput = findViewById(R.id.upi_id_input);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        upiType = getIntent().getIntExtra(getString(R.string.key_upi_type), 1);
        String[] names = {"Paytm", "PhonePe", "Google Pay"};
        // Parallel to names: the pref key at each index belongs to the app at the same index.
        String[] keys = {"pUPIId", "ppUPIId", "gPayUPIId"};
        // Clamps upiType - 1 into 0..2 so neither array is indexed out of bounds. A type of 0
        // gives max(0, -1) = 0, the first entry. A type of 5 gives min(2, 4) = 2, the third entry.
        int index = Math.max(0, Math.min(2, upiType - 1));
        ((TextView) findViewById(R.id.upi_type_text)).setText(names[index]);
        // If the key is missing, the field starts empty.
        upiIdInput.setText(SessionPrefs.getPrefs(this).getString(keys[index], ""));

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.update_button).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The type goes as a decimal string, for example 2 becomes "2", and the id goes as the
            // field's raw text.
            ApiClient.getService().updateUpi(SessionPrefs.getAuthToken(this), String.valueOf(upiType), upiIdInput.getText().toString()).enqueue(new ClickHost(19, this));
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
            ActivityReceiverHelper.registerUpidReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
