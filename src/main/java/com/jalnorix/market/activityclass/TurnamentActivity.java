/*
 * Turns each direct child of a LinearLayout into a game-type button. A tap opens PlayingActivity
 * with the game id from the launching intent and that child's tag as the type. The connectivity
 * receiver is registered in onResume and unregistered in onPause, using the filter built in
 * onCreate.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.BackNavClickListener;
import app.transfer.InternetStatusReceiver;

// Main-market game-type menu (opened by GameItemListener with the game id); a type opens PlayingActivity.
public class TurnamentActivity extends AppCompatActivity {
    /**
     * Read once in onCreate. If the launching intent had no game id it is null, and null is then
     * passed on to PlayingActivity.
     */
    public String gameId;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turnament);

        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        // Kept as a field so onResume can register with the same filter.
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        gameId = getIntent().getStringExtra(getString(R.string.key_game_id));
        findViewById(R.id.back_button).setOnClickListener(new BackNavClickListener(this, 4));

        LinearLayout gameTypeList = findViewById(R.id.game_type_list);
        // Only direct children get a listener; views nested inside a child are not visited. A new
        // type added to the layout works without code changes if it carries a String tag.
        for (int i = 0; i < gameTypeList.getChildCount(); i++) {
            // The lambda reads the gameId field when the tap happens, not a copy taken while the
            // loop ran.
            gameTypeList.getChildAt(i).setOnClickListener(v -> {
                Intent intent = new Intent(this, PlayingActivity.class);
                intent.putExtra(getString(R.string.key_game_id), gameId);
                // The cast throws ClassCastException if a child's tag is not a String. A child
                // with no tag sends a null type.
                intent.putExtra(getString(R.string.key_game_type), (String) v.getTag());
                startActivity(intent);
            });
        }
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
            ActivityReceiverHelper.registerTurnamentReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
