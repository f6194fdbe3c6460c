package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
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
        MaterialTextView materialTextView = DashboardActivity.userNameText;
        DashboardActivity dashboardActivity = (DashboardActivity) this.context;
        if (!YourService.isConnected(dashboardActivity)) {
            Toast.makeText(dashboardActivity, "Check Your Internet Connection", 0).show();
            return;
        }
        dashboardActivity.beginRefresh();
        dashboardActivity.progressBar.setVisibility(0);
        ApiClient.getService().getDashboard(SessionPrefs.getAuthToken(dashboardActivity), "").enqueue(new ResponseCallback(dashboardActivity, dashboardActivity, 0));
        dashboardActivity.swipeRefreshLayout.setRefreshing(true);
        ApiClient.getService().getProfile(SessionPrefs.getAuthToken(dashboardActivity), "").enqueue(new UserStatusCallback(dashboardActivity));
        dashboardActivity.swipeRefreshLayout.setRefreshing(true);
        ApiClient.getService().getWallet(SessionPrefs.getAuthToken(dashboardActivity), "").enqueue(new WalletStatementCallback2(dashboardActivity, dashboardActivity));
        String string = dashboardActivity.getSharedPreferences("appName", 0).getString("SignInToken", null);
        dashboardActivity.progressBar.setVisibility(0);
        ApiClient.getService().getUserDetails(string, "").enqueue(new UserDetailsCallback(dashboardActivity, dashboardActivity));
    }
}
