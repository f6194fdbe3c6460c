/*
 * Decides whether a WebView may follow a link, based on a mode chosen at construction.
 */
package app.callbacks;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideClient extends WebViewClient {
    public final int mode;

    public UrlOverrideClient(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // Modes 1 and 2 return true for every request-based navigation, which cancels it. Any
        // other mode defers to WebViewClient.
        switch (this.mode) {
            case 1:
                return true;
            case 2:
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Mode 0 reloads the URL in this same view; all other modes use the default.
        // WebViewClient's request overload forwards to this method, which makes mode 0 apply on
        // both paths.
        switch (this.mode) {
            case 0:
                // Keep navigation inside this WebView
                view.loadUrl(url);
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
