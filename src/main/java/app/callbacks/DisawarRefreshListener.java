/*
 * Handles pull-to-refresh on DisawarActivity. It turns the spinner on and enqueues the Desawar
 * list request with the stored session token, and DisawarListCallback turns the spinner off when
 * the call completes or fails.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnorix.market.activityclass.DisawarActivity;

import app.net.ApiClient;
import prefs.SessionPrefs;

public final class DisawarRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DisawarActivity activity;
    public final DisawarActivity otherActivity;

    public DisawarRefreshListener(DisawarActivity activity, DisawarActivity otherActivity) {
        this.activity = activity;
        this.otherActivity = otherActivity;
    }

    @Override
    public final void onRefresh() {
        activity.swipeRefresh.setRefreshing(true);
        // The call is asynchronous, so onRefresh returns at once. The second argument is always an
        // empty string.
        ApiClient.getService().getDesawarList(SessionPrefs.getToken(otherActivity), "").enqueue(new DisawarListCallback(activity,otherActivity));
    }

}
