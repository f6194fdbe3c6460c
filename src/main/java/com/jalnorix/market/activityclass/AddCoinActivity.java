package com.jalnorix.market.activityclass;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnorix.market.R;

import app.callbacks.AddCoinAmountClickListener;
import app.callbacks.AddCoinRadioListener;
import app.callbacks.ResponseCallback;
import app.net.ApiClient;
import prefs.SessionPrefs;

// Add points: amount (AddCoinAmountClickListener), UPI app (AddCoinRadioListener: 4 GPay, 5 Paytm, 6 PhonePe, 1 any),
// pay to the stored UPI payee, then addFund with the UPI app's status and transaction id (ResponseCallback kind 10).
public class AddCoinActivity extends AppCompatActivity {
    /**
     * Request code checked in onActivityResult, so results from any other launch are ignored.
     */
    public static final int UPI_REQUEST = 1;
    public EditText amountInput;
    /**
     * Written by AddCoinRadioListener. 4, 5 and 6 pin one app package; any other value, including
     * the default 1, shows a chooser.
     */
    public int paymentMethod = 1;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coin);

        amountInput = findViewById(R.id.amount_input);
        progressBar = findViewById(R.id.progressBar);

        // A limit key missing from the preferences shows as empty text next to its label.
        SharedPreferences prefs = SessionPrefs.getPrefs(this);
        ((TextView) findViewById(R.id.limits_text)).setText("Minimum : " + prefs.getString("minAddamountPoints", "") + "    Maximum : " + prefs.getString("maxAddamountPoints", ""));

        // Button i gets a listener built with index i, 0 to 5, so the array order must match the
        // buttons the listener expects.
        int[] amountButtons = {R.id.amount_button0, R.id.amount_button1, R.id.amount_button2, R.id.amount_button3, R.id.amount_button4, R.id.amount_button5};
        for (int i = 0; i < amountButtons.length; i++) {
            findViewById(amountButtons[i]).setOnClickListener(new AddCoinAmountClickListener(this, i));
        }
        ((RadioGroup) findViewById(R.id.payment_group)).setOnCheckedChangeListener(new AddCoinRadioListener(this));

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.add_button).setOnClickListener(this::payWithUpi);
    }

    public void payWithUpi(View view) {
        String amount = amountInput.getText().toString();
        if (amount.isEmpty()) {
            Toast.makeText(this, "Enter points", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences prefs = SessionPrefs.getPrefs(this);
        Uri uri = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", prefs.getString("addcoinsUpiID", ""))
                .appendQueryParameter("pn", prefs.getString("addcoinsUpiName", ""))
                .appendQueryParameter("am", amount)
                .appendQueryParameter("cu", "INR")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Setting a package lets only that app answer. If it is not installed,
        // startActivityForResult throws ActivityNotFoundException, which the catch below turns
        // into a toast.
        if (paymentMethod == 4) {
            intent.setPackage("com.google.android.apps.nbu.paisa.user");
        } else if (paymentMethod == 5) {
            intent.setPackage("net.one97.paytm");
        } else if (paymentMethod == 6) {
            intent.setPackage("com.phonepe.app");
        } else {
            intent = Intent.createChooser(intent, "Pay with");
        }
        try {
            startActivityForResult(intent, UPI_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No UPI app found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != UPI_REQUEST) {
            return;
        }
        // UPI apps answer "txnId=..&responseCode=..&Status=SUCCESS|FAILURE&txnRef=.."
        String response = data == null ? null : data.getStringExtra("response");
        // A null data intent or a missing "response" extra counts as a cancel, and nothing is sent
        // to the server.
        if (response == null) {
            Toast.makeText(this, "Payment cancelled", Toast.LENGTH_SHORT).show();
            return;
        }
        // Defaults FAILURE and an empty txnId are kept when the reply lacks those keys. Keys match
        // case-insensitively, and split("=", 2) keeps any '=' inside a value. For example,
        // "txnId=AB1&Status=SUCCESS" gives status SUCCESS and txnId AB1.
        String status = "FAILURE", txnId = "";
        for (String part : response.split("&")) {
            String[] pair = part.split("=", 2);
            if (pair.length == 2 && pair[0].equalsIgnoreCase("Status")) {
                status = pair[1];
            } else if (pair.length == 2 && pair[0].equalsIgnoreCase("txnId")) {
                txnId = pair[1];
            }
        }
        // resultCode is not checked; the status comes only from the reply text. ResponseCallback
        // kind 10 handles the server's answer.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().addFund(SessionPrefs.getAuthToken(this), amountInput.getText().toString(), status, txnId).enqueue(new ResponseCallback(this, this, 10));
    }
}
