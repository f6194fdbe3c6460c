package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.responseclass.DataStarlineGameList;

import fragments.StarlineFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Q_2;
import storage.AppPreferences;

public final class StarlineResponseCallback implements Callback {
    public final DashboardActivity dashboard;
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
    public void onResponse(Call call, Q_2 response) {
        if (response.a.isSuccessful()) {
            DataStarlineGameList starlineList = (DataStarlineGameList) response.b;
            if (starlineList.getCode().equalsIgnoreCase("505")) {
                AppPreferences.clearSession(context);
                Toast.makeText(context, starlineList.getMessage(), Toast.LENGTH_SHORT).show();
                dashboard.startActivity(new Intent(context, SignInActivity.class));
                dashboard.finish();
            }
            if (starlineList.getStatus().equalsIgnoreCase("success")) {
                DataStarlineGameList.Data dataArrayList = starlineList.getData();

                StarlineFragment.starlineChart = dataArrayList.getStarlineChart();
                StarlineFragment.starlineRates = dataArrayList.getStarlineRates();

                for (int k = 0; k < StarlineFragment.starlineRates.size(); k++) {
                    String ratePrice = StarlineFragment.starlineRates.get(k).getCost_amount() + "-" + StarlineFragment.starlineRates.get(k).getEarning_amount();
                    if (k == 0) {
                        StarlineFragment.rateText1.setText(ratePrice);
                    }
                    if (k == 1) {
                        StarlineFragment.rateText2.setText(ratePrice);
                    }
                    if (k == 2) {
                        StarlineFragment.rateText3.setText(ratePrice);
                    }
                    if (k == 3) {
                        StarlineFragment.rateText4.setText(ratePrice);
                    }
                }
                StarlineFragment.starlineGames = dataArrayList.getStarlineGame();
                StarlineFragment.showStarlineGames(context);
            }
            dashboard.tabLayout.getSelectedTabPosition();
        } else {
            Toast.makeText(context, dashboard.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        dashboard.swipeRefreshLayout.setRefreshing(false);
    }

}
