/*
 * Shows a web page in a WebView inside a SwipeRefreshLayout. One WebReloadAction does the first
 * load, called directly at the end of onCreate, and every later pull-to-refresh. This screen
 * registers no connectivity receiver.
 */
package com.jalnorix.market.activityclass;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnorix.market.R;

import app.callbacks.UrlOverrideClient;
import app.callbacks.WebReloadAction;

// Results web site; WebReloadAction case 0 loads it and reloads it on a pull.
public class WebSiteActivity extends AppCompatActivity {
    /**
     * Static, so each onCreate replaces it with the newest screen's layout, and every instance
     * shares that one reference.
     */
    public static SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new UrlOverrideClient(1));

        WebReloadAction reloadAction = new WebReloadAction(webView, 0);
        swipeRefresh.setOnRefreshListener(reloadAction);
        // Called directly because SwipeRefreshLayout only calls its listener when the user pulls,
        // not when the listener is set.
        reloadAction.onRefresh();
    }
}
