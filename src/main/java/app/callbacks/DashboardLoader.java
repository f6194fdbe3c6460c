/*
 * Pull-to-refresh handler for the dashboard. After a connectivity check it enqueues four
 * asynchronous requests: dashboard, profile, wallet and user details. Each request has its own
 * callback, which updates the activity when its response arrives. The stored context is cast to
 * DashboardActivity without a check, so it must be one.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.shareprefclass.YourService;

import app.net.ApiClient;
import prefs.SessionPrefs;

public final class DashboardLoader implements SwipeRefreshLayout.OnRefreshListener {
    public final Context context;

    public DashboardLoader(Context context) {
        this.context = context;
    }

    @Override
    public void onRefresh() {
        DashboardActivity dashboardActivity = (DashboardActivity) this.context;
        // With no connection it shows a toast and returns before enqueuing any request.
        if (!YourService.isConnected(dashboardActivity)) {
            Toast.makeText(dashboardActivity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        dashboardActivity.beginRefresh();
        dashboardActivity.progressBar.setVisibility(View.VISIBLE);
        // The requests are enqueued rather than run in place, so their callbacks can finish in any
        // order. In the shown callbacks, UserStatusCallback turns the swipe spinner off and
        // UserDetailsCallback hides the progress bar.
        ApiClient.getService().getDashboard(SessionPrefs.getAuthToken(dashboardActivity), "").enqueue(new ResponseCallback(dashboardActivity, dashboardActivity, 0));
        dashboardActivity.swipeRefreshLayout.setRefreshing(true);
        ApiClient.getService().getProfile(SessionPrefs.getAuthToken(dashboardActivity), "").enqueue(new UserStatusCallback(dashboardActivity));
        dashboardActivity.swipeRefreshLayout.setRefreshing(true);
        ApiClient.getService().getWallet(SessionPrefs.getAuthToken(dashboardActivity), "").enqueue(new DashboardWalletCallback(dashboardActivity, dashboardActivity));
        // Only the user-details call reads its token from the "appName" preferences under
        // "SignInToken" instead of SessionPrefs.getAuthToken. If that key is missing, the token
        // passed is null.
        String token = dashboardActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null);
        dashboardActivity.progressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().getUserDetails(token, "").enqueue(new UserDetailsCallback(dashboardActivity, dashboardActivity));
    }
}
