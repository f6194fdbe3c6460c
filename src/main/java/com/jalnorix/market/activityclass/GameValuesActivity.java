/*
 * Shows game rates and how-to-play text, both fetched in onCreate with the session auth token and
 * an empty second argument. progressBar is shown, then both requests are enqueued together.
 * GameRateListCallback fills rateTexts, and ResponseCallback kind 3 handles the how-to-play reply.
 * The shared InternetStatusReceiver is registered in onResume and removed in onPause.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.BackNavClickListener;
import app.callbacks.GameRateListCallback;
import app.callbacks.ResponseCallback;
import app.net.ApiClient;
import app.transfer.InternetStatusReceiver;
import prefs.SessionPrefs;

// Game rates (GameRateListCallback fills rateTexts) and how-to-play text (ResponseCallback kind 3).
public class GameValuesActivity extends AppCompatActivity {
    /**
     * Seven views in layout order game_rate1 to game_rate7, filled by GameRateListCallback.
     */
    public List<MaterialTextView> rateTexts = new ArrayList<>();
    public ProgressBar progressBar;
    public TextView contentText;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_values);

        progressBar = findViewById(R.id.progressBar);
        contentText = findViewById(R.id.content_text);
        int[] rateIds = {R.id.game_rate1, R.id.game_rate2, R.id.game_rate3, R.id.game_rate4, R.id.game_rate5, R.id.game_rate6, R.id.game_rate7};
        for (int id : rateIds) {
            rateTexts.add(findViewById(id));
        }
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        findViewById(R.id.back_button).setOnClickListener(new BackNavClickListener(this, 3));

        // The two replies can arrive in either order, and each callback handles its own result.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().gameRateList(SessionPrefs.getAuthToken(this), "").enqueue(new GameRateListCallback(this, this));
        ApiClient.getService().howToPlay(SessionPrefs.getAuthToken(this), "").enqueue(new ResponseCallback(this, this, 3));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes the registration made in onResume, so the pair always matches.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later register through ActivityReceiverHelper; earlier versions use
            // registerReceiver directly.
            ActivityReceiverHelper.registerGameValuesReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
