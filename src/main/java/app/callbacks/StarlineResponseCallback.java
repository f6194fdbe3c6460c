/*
 * Handles the starline game list response for DashboardActivity. On success it fills
 * ResultsFragment's static chart, rate and game fields, writes up to four rates into its header
 * texts, then builds the adapter. Failures and non-2xx responses show a toast. The swipe-refresh
 * indicator is stopped in every path.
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

public final class StarlineResponseCallback implements Callback {
    /**
     * Used for views, string lookups, starting activities and finishing.
     */
    public final DashboardActivity dashboard;
    /**
     * Used as the Context for toasts, session prefs, intents and the adapter.
     */
    public final DashboardActivity context;

    public StarlineResponseCallback(DashboardActivity dashboard, DashboardActivity context) {
        this.dashboard = dashboard;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        dashboard.swipeRefreshLayout.setRefreshing(false);
        System.out.println("game list Error " + t);
        String failureMessage = dashboard.getString(2131820774);
        Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            DataStarlineGameList starlineList = (DataStarlineGameList) response.body();
            // Code "505" clears the session and returns to sign-in. With no return here, the
            // status check below still runs.
            if (starlineList.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(context);
                Toast.makeText(context, starlineList.getMessage(), Toast.LENGTH_SHORT).show();
                dashboard.startActivity(new Intent(context, SignInActivity.class));
                dashboard.finish();
            }
            if (starlineList.getStatus().equalsIgnoreCase("success")) {
                DataStarlineGameList.Data dataArrayList = starlineList.getData();

                ResultsFragment.tableTitle = dataArrayList.getStarlineChart();
                ResultsFragment.items = dataArrayList.getStarlineRates();

                // Each rate becomes "cost-earning", e.g. cost 10 and earning 95 give "10-95". Only
                // indexes 0 to 3 reach a header. Extra rates are skipped, and with fewer than four
                // the remaining headers keep their previous text.
                for (int k = 0; k < ResultsFragment.items.size(); k++) {
                    String ratePrice = ResultsFragment.items.get(k).getCost_amount() + "-" + ResultsFragment.items.get(k).getEarning_amount();
                    if (k == 0) {
                        ResultsFragment.headerText1.setText(ratePrice);
                    }
                    if (k == 1) {
                        ResultsFragment.headerText2.setText(ratePrice);
                    }
                    if (k == 2) {
                        ResultsFragment.headerText3.setText(ratePrice);
                    }
                    if (k == 3) {
                        ResultsFragment.headerText4.setText(ratePrice);
                    }
                }
                ResultsFragment.data = dataArrayList.getStarlineGame();
                // Called only after tableTitle, items and data have all been assigned.
                ResultsFragment.setupAdapter(context);
            }
        } else {
            Toast.makeText(context, dashboard.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        dashboard.swipeRefreshLayout.setRefreshing(false);
    }

}
