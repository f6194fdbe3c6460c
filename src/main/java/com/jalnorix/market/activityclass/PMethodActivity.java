/*
 * Shows the user's saved bank account and UPI payout details, and sends each of the three UPI edit
 * buttons to UPIDActivity. onCreate wires the views and buttons once. onResume registers the
 * shared connectivity receiver and reloads every detail field from SessionPrefs, so changes saved
 * on another screen show up when the user returns. onPause unregisters that same receiver, so the
 * two lifecycle methods must stay paired.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.transfer.InternetStatusReceiver;
import prefs.SessionPrefs;

// Payment method: the stored bank and UPI details (UserDetailsCallback saves them); Edit opens UPIDActivity
// with upiType 1 Paytm (pUPIId), 2 PhonePe (ppUPIId), 3 Google Pay (gPayUPIId).
public class PMethodActivity extends AppCompatActivity {
    /**
     * Built once in onCreate and reused by every onResume registration, so the receiver is
     * registered with the same single action each time.
     */
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_method);

        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        // The receiver registered with this filter reacts only to broadcasts that carry the custom
        // "checkingInternet" action.
        intentFilter.addAction("checkingInternet");
        // Runs on every creation of this screen; calling startService on a service that is already
        // running does not create a second instance.
        startService(new Intent(this, YourService.class));

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        // Each button's tag must hold its upiType as a numeric string, because the shared listener
        // below reads the type from the clicked view and not from the loop variable.
        int[] editButtons = {R.id.paytm_edit_button, R.id.phonepe_edit_button, R.id.gpay_edit_button};
        for (int id : editButtons) {
            findViewById(id).setOnClickListener(v -> {
                Intent intent = new Intent(this, UPIDActivity.class);
                // A tag of "2", for example, is sent as the int extra 2. A missing or non-numeric
                // tag makes Integer.parseInt throw NumberFormatException on the click.
                intent.putExtra(getString(R.string.key_upi_type), Integer.parseInt((String) v.getTag()));
                startActivity(intent);
            });
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Android throws IllegalArgumentException when
        // asked to unregister a receiver that is not currently registered.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On API 33 and above, registration goes through ActivityReceiverHelper. Older versions
        // use the plain registerReceiver call with the same receiver and filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerPMethodReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
        // shown again on return from UPIDActivity
        SharedPreferences prefs = SessionPrefs.getPrefs(this);
        ((TextView) findViewById(R.id.bank_holder_text)).setText(prefs.getString("bUserName", ""));
        ((TextView) findViewById(R.id.bank_account_text)).setText(prefs.getString("bAccountNumber", ""));
        ((TextView) findViewById(R.id.bank_ifsc_text)).setText(prefs.getString("bIfscCode", ""));
        ((TextView) findViewById(R.id.bank_name_text)).setText(prefs.getString("bName", ""));
        ((TextView) findViewById(R.id.bank_branch_text)).setText(prefs.getString("branchAddress", ""));
        ((TextView) findViewById(R.id.paytm_upi_text)).setText(prefs.getString("pUPIId", ""));
        ((TextView) findViewById(R.id.phonepe_upi_text)).setText(prefs.getString("ppUPIId", ""));
        ((TextView) findViewById(R.id.gpay_upi_text)).setText(prefs.getString("gPayUPIId", ""));
    }
}
