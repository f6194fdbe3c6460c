/*
 * Hosts a WebView in a SwipeRefreshLayout and hands both the first load and each pull-to-refresh
 * to a single WebReloadAction. The first load comes from calling that action at the end of
 * onCreate. There is no connectivity receiver on this screen.
 */
package com.jalnorix.market.activityclass;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnorix.market.R;

import app.callbacks.UrlOverrideClient;
import app.callbacks.WebReloadAction;

// Portal page; WebReloadAction (default case) loads it and reloads it on a pull.
public class WebViewActivity extends AppCompatActivity {
    /**
     * Static: shared by every instance and overwritten by each new onCreate.
     */
    public static SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new UrlOverrideClient(0));

        WebReloadAction reloadAction = new WebReloadAction(webView, 1);
        swipeRefresh.setOnRefreshListener(reloadAction);
        // setOnRefreshListener does not trigger a refresh, so the first load must be started by
        // this direct call.
        reloadAction.onRefresh();
    }
}
