/*
 * Shows the stored phone number as plain text and lets the user edit name and email. Both fields
 * start from session prefs, with empty text if a key is missing. The update button shows the
 * progress bar and sends the name and email with the auth token. UpdateProfileCallback gets the
 * activity and the name exactly as it was sent. The connectivity receiver is registered in
 * onResume and unregistered in onPause.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import app.callbacks.UpdateProfileCallback;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;
import prefs.SessionPrefs;

// Profile: name and email from the stored user details; update -> UpdateProfileCallback.
public class UserInfoActivity extends AppCompatActivity {
    /**
     * Set visible when an update starts. Nothing in this class hides it again.
     */
    public ProgressBar progressBar;
    public View updateButton;
    public EditText nameInput, emailInput;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        progressBar = findViewById(R.id.progressBar);
        updateButton = findViewById(R.id.update_button);
        nameInput = findViewById(R.id.name_input);
        emailInput = findViewById(R.id.email_input);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        // A missing key gives an empty string, so an update without edits can send empty values.
        SharedPreferences prefs = SessionPrefs.getPrefs(this);
        ((TextView) findViewById(R.id.mobile_number_text)).setText(prefs.getString("phoneNumber", ""));
        nameInput.setText(prefs.getString("userName", ""));
        emailInput.setText(prefs.getString("ClientMail", ""));

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        updateButton.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // Read once, before the request, so the callback gets the same name that went to the
            // server even if the field changes while the request is running.
            String name = nameInput.getText().toString();
            // The email is read when the button is tapped, and only the name is passed on to the
            // callback.
            ApiClient.getService().updateProfile(SessionPrefs.getAuthToken(this), name, emailInput.getText().toString()).enqueue(new UpdateProfileCallback(this, this, name));
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Must match the registration in onResume, or unregisterReceiver throws.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerUserInfoReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
