/*
 * Reloads a fixed page in the given WebView when a SwipeRefreshLayout is pulled. The action code
 * picks which activity's static refresh layout and which address are used.
 */
package app.callbacks;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnorix.market.activityclass.WebSiteActivity;
import com.jalnorix.market.activityclass.WebViewActivity;

public final class WebReloadAction implements SwipeRefreshLayout.OnRefreshListener {
    public final int action;
    public final WebView webView;

    public WebReloadAction(WebView view, int i) {
        this.action = i;
        this.webView = view;
    }

    @Override
    public final void onRefresh() {
        // Action 0 uses WebSiteActivity; every other value uses WebViewActivity.
        switch (this.action) {
            case 0:
                WebSiteActivity.swipeRefresh.setRefreshing(true);
                // Loading a blank page first clears the current content before the target address
                // is requested.
                this.webView.loadUrl("about:blank");
                this.webView.loadUrl("https://dpboss.net");
                // loadUrl returns without waiting for the page, so the spinner is hidden right
                // after the load starts, not when it finishes.
                WebSiteActivity.swipeRefresh.setRefreshing(false);
                return;
            default:
                WebViewActivity.swipeRefresh.setRefreshing(true);
                // Same blank-then-load order as the first branch, on the second activity's page.
                this.webView.loadUrl("about:blank");
                this.webView.loadUrl("https://start.portal.example/");
                WebViewActivity.swipeRefresh.setRefreshing(false);
                return;
        }
    }
}
