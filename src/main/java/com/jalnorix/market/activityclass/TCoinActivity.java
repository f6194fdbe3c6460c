/*
 * Moves wallet points to another user in two steps, each started by its own button. Verify sends
 * the typed receiver and the auth token to transferVerify. Submit stores the typed amount in
 * transferAmount and shows a TransferConfirmDialog whose args is a ClickHost with tag 21.
 * showWalletPoints keeps the walletPoints field and its label in step. The connectivity receiver
 * is registered in onResume and unregistered in onPause.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.TransferVerifyCallback;
import app.dispatch.ClickHost;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;
import app.transfer.TransferConfirmDialog;
import prefs.SessionPrefs;

// Points transfer: verify the receiver (TransferVerifyCallback), then confirm (TransferConfirmDialog, transfer mode)
// -> transferPoints -> ResponseCallback kind 8.
public class TCoinActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public EditText receiverInput, amountInput;
    /**
     * walletPoints mirrors the shown balance. transferAmount is the amount parsed at submit, set
     * before the confirmation dialog opens so later steps can read it.
     */
    public int walletPoints, transferAmount;
    /**
     * Public so that callbacks given this activity can switch these views.
     */
    public View transferSuccessLayout, transferPanel, submitButton, verifyButton;
    public TextView receiverNameText, walletPointsText;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_coin);

        progressBar = findViewById(R.id.progressBar);
        receiverInput = findViewById(R.id.receiver_input);
        amountInput = findViewById(R.id.amount_input);
        transferSuccessLayout = findViewById(R.id.transfer_success_layout);
        transferPanel = findViewById(R.id.transfer_panel);
        submitButton = findViewById(R.id.submit_button);
        verifyButton = findViewById(R.id.verify_button);
        receiverNameText = findViewById(R.id.receiver_name_text);
        walletPointsText = findViewById(R.id.wallet_points_text);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        // The starting balance comes from SessionPrefs, where a missing key counts as 0 and a
        // non-integer value throws NumberFormatException.
        showWalletPoints(Integer.parseInt(SessionPrefs.getPrefs(this).getString("walletPoints", "0")));

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        verifyButton.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The receiver text is sent exactly as typed, and the reply is handled by
            // TransferVerifyCallback.
            ApiClient.getService().transferVerify(SessionPrefs.getAuthToken(this), receiverInput.getText().toString()).enqueue(new TransferVerifyCallback(this, this));
        });
        submitButton.setOnClickListener(v -> {
            // Only an empty amount is refused here. Text that is not an integer throws at the
            // parse below.
            if (amountInput.getText().toString().isEmpty()) {
                Toast.makeText(this, "Enter points", Toast.LENGTH_SHORT).show();
                return;
            }
            transferAmount = Integer.parseInt(amountInput.getText().toString());
            // Hides any earlier success panel while a new transfer is being confirmed.
            transferSuccessLayout.setVisibility(View.GONE);
            // The dialog is created with no arguments and its args field is set before show,
            // unlike the bid screens, which pass their callback to the constructor.
            TransferConfirmDialog dialog = new TransferConfirmDialog();
            dialog.args = new ClickHost(21, this);
            dialog.show(getSupportFragmentManager(), "transfer");
        });
    }

    /**
     * Updates the field and the label together. For example, 300 sets walletPoints to 300 and
     * shows "Available Points : 300".
     */
    public void showWalletPoints(int points) {
        walletPoints = points;
        walletPointsText.setText("Available Points : " + points);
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
            ActivityReceiverHelper.registerTCoinReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
