/*
 * Help screen whose only behavior is the toolbar navigation action and the shared connection
 * notice. onCreate starts YourService and builds the "checkingInternet" filter. onResume registers
 * InternetStatusReceiver.receiver with that filter and onPause unregisters it, so the notice is
 * active only while the screen is visible.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.BackNavClickListener;
import app.transfer.InternetStatusReceiver;

// Help screen; the toolbar's back button is BackNavClickListener's default case.
public class UserHelpActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used by onResume, which always runs later.
     */
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        // The listener gets this activity, so it can act on this screen when the toolbar's
        // navigation icon is tapped.
        toolbar.setNavigationOnClickListener(new BackNavClickListener(this, 5));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Must match the registration in onResume. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // From API 33 registration goes through the helper. Older versions use the two-argument
        // registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerUserHelpReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
