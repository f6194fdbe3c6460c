/*
 * Shows a web page in a WebView, loading the URL from a string extra of the launching intent, and
 * shows a notice when there is no connection. onCreate finds the views, starts YourService, builds
 * the broadcast filter and sets the two WebView clients. onResume registers the shared
 * InternetStatusReceiver.receiver with that filter and onPause unregisters it, so the notice only
 * reacts while the screen is in the foreground.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ActivityReceiverHelper;
import app.callbacks.ProgressChromeClient;
import app.callbacks.UrlOverrideClient;
import app.transfer.InternetStatusReceiver;

// Chart page at the URL passed under key_chart_url; ProgressChromeClient hides the progress bar when loaded.
public class TableActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    /**
     * Kept as a field because onResume registers with it. It is built in onCreate, which always
     * runs before the first onResume, so it is never null there.
     */
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);

        progressBar = findViewById(R.id.progressBar);
        WebView webView = findViewById(R.id.webView);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        intentFilter = new IntentFilter();

        // The receiver only gets broadcasts whose action is exactly "checkingInternet", so the
        // sender must use the same string.
        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));

        webView.setWebViewClient(new UrlOverrideClient(2));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // The extra key is a string resource looked up by numeric id. If the launching intent has
        // no such extra, getStringExtra returns null and that null is what loadUrl receives.
        webView.loadUrl(getIntent().getStringExtra(getString(2131820597)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This must stay paired with the registration in onResume. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not currently registered.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Android 13 (API 33) added the exported or not-exported flags for receivers registered at
        // runtime. Older versions take the plain two-argument registerReceiver below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerTableReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }
}
