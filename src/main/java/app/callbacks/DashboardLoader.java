package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.shareprefclass.YourService;

import api.ApiClient;
import prefs.SessionPrefs;

public final class DashboardLoader implements c1.b_2, f0.i_2 {
    public final Context context;

    public DashboardLoader(Context context) {
        this.context = context;
    }

    @Override
    public void f() {
        MaterialTextView materialTextView = DashboardActivity.userNameText;
        DashboardActivity dashboardActivity = (DashboardActivity) this.context;
        if (!YourService.isConnected(dashboardActivity)) {
            Toast.makeText(dashboardActivity, "Check Your Internet Connection", 0).show();
            return;
        }
        dashboardActivity.beginRefresh();
        dashboardActivity.progressBar.setVisibility(0);
        ApiClient.getService().getDashboard(SessionPrefs.getAuthToken(dashboardActivity), "").enqueue(new DashboardCallback(dashboardActivity, dashboardActivity, 0));
        dashboardActivity.swipeRefreshLayout.setRefreshing(true);
        ApiClient.getService().getProfile(SessionPrefs.getAuthToken(dashboardActivity), "").enqueue(new ProfileCallback(dashboardActivity, dashboardActivity));
        dashboardActivity.swipeRefreshLayout.setRefreshing(true);
        ApiClient.getService().getWallet(SessionPrefs.getAuthToken(dashboardActivity), "").enqueue(new WalletCallback(dashboardActivity, dashboardActivity));
        String string = dashboardActivity.getSharedPreferences("appName", 0).getString("SignInToken", null);
        dashboardActivity.progressBar.setVisibility(0);
        ApiClient.getService().getUserDetails(string, "").enqueue(new UserDetailsCallback(dashboardActivity, dashboardActivity));
    }
}
