package app.callbacks;

import android.webkit.WebView;

import com.jalnorix.market.activityclass.WebSiteActivity;
import com.jalnorix.market.activityclass.WebViewActivity;

import refresh.ReloadCallback;

public final class WebReloadAction implements ReloadCallback {
    public final int action;
    public final WebView webView;

    public WebReloadAction(WebView view, int i) {
        this.action = i;
        this.webView = view;
    }

    @Override
    public final void reload() {
        switch (this.action) {
            case 0:
                WebSiteActivity.swipeRefresh.setRefreshing(true);
                this.webView.loadUrl("about:blank");
                this.webView.loadUrl("https://dpboss.net");
                WebSiteActivity.swipeRefresh.setRefreshing(false);
                return;
            default:
                WebViewActivity.swipeRefresh.setRefreshing(true);
                this.webView.loadUrl("about:blank");
                this.webView.loadUrl("https://start.portal.example/");
                WebViewActivity.swipeRefresh.setRefreshing(false);
                return;
        }
    }
}
