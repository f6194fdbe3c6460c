/*
 * Handles the wallet-history reply on the dashboard. An HTTP failure shows a toast, and a 505 code
 * clears the session and sends the user to sign-in. A status equal to a string resource stores the
 * available points and fills the static WalletScreen views and statement list. The swipe-refresh
 * spinner is stopped after any reply and after a network failure.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.responseclass.DataWalletHistory;

import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import screens.WalletScreen;

public final class DashboardWalletCallback implements Callback {
    public final DashboardActivity activity;
    public final DashboardActivity dashboard;

    public DashboardWalletCallback(DashboardActivity activity, DashboardActivity dashboard) {
        this.activity = activity;
        this.dashboard = dashboard;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Both fields hold the dashboard: dashboard serves as the context for prefs and toasts,
        // activity for strings, navigation and the refresh layout.
        DashboardActivity dashboard = this.dashboard;
        DashboardActivity activity = this.activity;
        // raw() is the underlying OkHttp response, whose isSuccessful is true only for codes 200
        // to 299.
        if (response.raw().isSuccessful()) {
            DataWalletHistory resource = (DataWalletHistory) response.body();
            if (resource.getCode().equalsIgnoreCase("505")) {
                // The session is cleared before sign-in opens, and finish() removes the dashboard
                // from the back stack.
                SessionPrefs.clearSession(dashboard);
                Toast.makeText(dashboard, resource.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(dashboard, SignInActivity.class));
                activity.finish();
            }
            String status = activity.getString(2131820843);
            if (resource.getStatus().equalsIgnoreCase(status)) {
                // Points are stored in session prefs as well as shown in the WalletScreen text.
                SessionPrefs.saveAvailablePoints(dashboard, resource.getData().getAvailablePoints());
                WalletScreen.availablePointsText.setText(resource.getData().getAvailablePoints());
                WalletScreen.withdrawOpenText.setText("Withdraw Open time = " + resource.getData().getWithdrawOpenTime());
                WalletScreen.withdrawCloseText.setText("Withdraw Close time = " + resource.getData().getWithdrawCloseTime());
                // The static statement list is replaced before showStatements is called with the
                // activity.
                WalletScreen.statements = resource.getData().getStatement();
                WalletScreen.showStatements(activity);
            }
        } else {
            Toast.makeText(dashboard, activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        DashboardActivity activity = this.activity;
        // The spinner is stopped first, then the throwable is printed to standard output and a
        // toast shows a string resource.
        activity.swipeRefreshLayout.setRefreshing(false);
        System.out.println("walletStatement error " + throwable);
        String msg = activity.getString(2131820774);
        Toast.makeText(dashboard, msg, Toast.LENGTH_SHORT).show();
    }
}
