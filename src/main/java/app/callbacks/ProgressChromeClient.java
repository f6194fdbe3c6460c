/*
 * Hides the TableActivity progress bar once a WebView page load reports full progress.
 */
package app.callbacks;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalnorix.market.activityclass.TableActivity;

public final class ProgressChromeClient extends WebChromeClient {
    public final TableActivity activity;

    public ProgressChromeClient(TableActivity tableActivity) {
        this.activity = tableActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        // Values below 100 are ignored, so the bar stays as it is until the load completes, and
        // nothing here ever shows it again.
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }
}
