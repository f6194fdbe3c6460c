/*
 * Handles the Retrofit response for the dashboard's Starline game list. On an HTTP success it
 * first checks the body code "505", which clears the session and sends the user to sign-in. It
 * then checks status "success", which copies the chart, rates and games into ResultsFragment's
 * static fields and rebuilds its adapter. Every path of onResponse and onFailure ends by stopping
 * the swipe-refresh spinner.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.responseclass.DataStarlineGameList;

import app.ui2.ResultsFragment;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DashboardGameListCallback implements Callback {
    /**
     * Used to start and finish activities and to reach swipeRefreshLayout. The dashboard field
     * below serves as the Context for toasts and prefs.
     */
    public final DashboardActivity activity;
    public final DashboardActivity dashboard;

    public DashboardGameListCallback(DashboardActivity activity, DashboardActivity dashboard) {
        this.activity = activity;
        this.dashboard = dashboard;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        DashboardActivity dashboard = this.dashboard;
        DashboardActivity activity = this.activity;
        // The body is read only after the raw HTTP status is 2xx, because Retrofit leaves body()
        // null otherwise.
        if (response.raw().isSuccessful()) {
            DataStarlineGameList resource = (DataStarlineGameList) response.body();
            // No return follows this block, so the "success" check below still runs even after
            // finish() has been called.
            if (resource.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(dashboard);
                Toast.makeText(dashboard, resource.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(dashboard, SignInActivity.class));
                activity.finish();
            }
            if (resource.getStatus().equalsIgnoreCase("success")) {
                DataStarlineGameList.Data data = resource.getData();
                ResultsFragment.tableTitle = data.getStarlineChart();
                ResultsFragment.items = data.getStarlineRates();

                // Loops over every rate but labels only indices 0 to 3. With five rates, the fifth
                // is read and then dropped.
                for (int i = 0; i < ResultsFragment.items.size(); i++) {
                    // Joins cost and earning with a dash, so a cost of 10 and an earning of 95
                    // give "10-95".
                    String text = ((DataStarlineGameList.Data.StarlineRates) ResultsFragment.items.get(i)).getCost_amount() + "-"
                            + ((DataStarlineGameList.Data.StarlineRates) ResultsFragment.items.get(i)).getEarning_amount();
                    if (i == 0) ResultsFragment.headerText1.setText(text);
                    if (i == 1) ResultsFragment.headerText2.setText(text);
                    if (i == 2) ResultsFragment.headerText3.setText(text);
                    if (i == 3) ResultsFragment.headerText4.setText(text);
                }

                ResultsFragment.data = data.getStarlineGame();
                // Must run after ResultsFragment.data is assigned, because the adapter is built
                // from those static fields.
                ResultsFragment.setupAdapter(dashboard);
            }
        } else {
            // A non-2xx HTTP response shows a fixed string resource and does not look at the body.
            Toast.makeText(dashboard, activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onFailure(Call call, Throwable e) {
        DashboardActivity activity = this.activity;
        activity.swipeRefreshLayout.setRefreshing(false);
        System.out.println("game list Error " + e);
        String msg = activity.getString(2131820774);
        Toast.makeText(dashboard, msg, Toast.LENGTH_SHORT).show();
    }
}
