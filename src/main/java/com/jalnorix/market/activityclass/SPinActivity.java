/*
 * Collects a four-digit security PIN from a ten-key keypad and shows progress on four radio-button
 * dots. The full PIN is sent with the session token to verifySecurityPin. The digit and delete
 * listeners share one StringBuilder and one dot array, so the number of checked dots follows the
 * length of the PIN. The forgot button calls forgotSecurityPin with the mobile from the intent. On
 * creation, app details are fetched through SPinAppDetailsCallback.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.SPinAppDetailsCallback;
import app.callbacks.SPinVerifyCallback;
import app.dispatch.ClickHost;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;
import prefs.SessionPrefs;

// Security PIN: four digits from the keypad are checked by SPinVerifyCallback (wrong PIN: dots cleared,
// vibration, shake). Forgot PIN: ClickHost tag 18 opens the OTP screen.
public class SPinActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    /**
     * Public so that code outside this class, given this activity, can reach the dots, vibrator,
     * animation and PIN view.
     */
    public RadioButton pinDot1, pinDot2, pinDot3, pinDot4;
    public Vibrator vibrator;
    public Animation shakeAnimation;
    public View pinView;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_pin);

        progressBar = findViewById(R.id.progressBar);
        pinDot1 = findViewById(R.id.pin_dot1);
        pinDot2 = findViewById(R.id.pin_dot2);
        pinDot3 = findViewById(R.id.pin_dot3);
        pinDot4 = findViewById(R.id.pin_dot4);
        pinView = findViewById(R.id.pin_view);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        shakeAnimation = AnimationUtils.loadAnimation(this, 2130772006);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        // Null when the intent carries no mobile extra. In that case the stored phone number is
        // left as it is, and the forgot-PIN request is sent with null.
        String mobile = getIntent().getStringExtra(getString(2131820789));
        // ClickHost 18 sends the forgotten-PIN OTP screen the stored "phoneNumber": the signed-in login id
        if (mobile != null) {
            SessionPrefs.saveUserInfo(this, "phoneNumber", mobile);
        }

        // Holds the digits entered so far, from 0 to 4. It is shared by the digit and delete
        // listeners.
        StringBuilder pin = new StringBuilder();
        RadioButton[] dots = {pinDot1, pinDot2, pinDot3, pinDot4};
        View.OnClickListener digitListener = v -> {
            // Taps after the fourth digit are ignored until the PIN is cleared.
            if (pin.length() < 4) {
                // Appends the tapped key's label, so each key's text must be exactly its digit.
                pin.append(((TextView) v).getText());
                // The newest digit checks the dot at its position. For example, the third digit
                // checks dots[2].
                dots[pin.length() - 1].setChecked(true);
                if (pin.length() == 4) {
                    progressBar.setVisibility(View.VISIBLE);
                    ApiClient.getService().verifySecurityPin(SessionPrefs.getToken(this), pin.toString()).enqueue(new SPinVerifyCallback(this, this));
                    // The PIN text is taken with toString before this reset, so the request
                    // carries all four digits. The dots stay checked here. After the reset, the
                    // next digit fills dots[0] again.
                    pin.setLength(0);
                }
            }
        };
        int[] keys = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
                R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};
        for (int key : keys) {
            findViewById(key).setOnClickListener(digitListener);
        }
        findViewById(R.id.key_delete).setOnClickListener(v -> {
            // Delete on an empty PIN does nothing. Otherwise it unchecks the last dot and drops
            // one digit, so "12" becomes "1" with only dots[0] checked.
            if (pin.length() > 0) {
                dots[pin.length() - 1].setChecked(false);
                pin.setLength(pin.length() - 1);
            }
        });

        findViewById(R.id.forgot_pin_button).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The reply goes to ClickHost with tag 18 rather than to a dedicated callback.
            ApiClient.getService().forgotSecurityPin(SessionPrefs.getToken(this), mobile).enqueue(new ClickHost(18, this));
        });

        // The app-details request starts right away, independently of any PIN entry.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().fetchAppInfo("").enqueue(new SPinAppDetailsCallback(this, this));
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
            ActivityReceiverHelper.registerSpinReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
