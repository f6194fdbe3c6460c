package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.responseclass.DataStarlineGameList;

import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import screens.StarlineScreen;

public final class DashboardGameListCallback implements Callback {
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
        if (response.raw().isSuccessful()) {
            DataStarlineGameList resource = (DataStarlineGameList) response.body();
            if (resource.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(dashboard);
                Toast.makeText(dashboard, resource.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(dashboard, SignInActivity.class));
                activity.finish();
            }
            if (resource.getStatus().equalsIgnoreCase("success")) {
                DataStarlineGameList.Data data = resource.getData();
                StarlineScreen.starlineChart = data.getStarlineChart();
                StarlineScreen.starlineRates = data.getStarlineRates();

                for (int i = 0; i < StarlineScreen.starlineRates.size(); i++) {
                    String text = ((DataStarlineGameList.Data.StarlineRates) StarlineScreen.starlineRates.get(i)).getCost_amount() + "-"
                            + ((DataStarlineGameList.Data.StarlineRates) StarlineScreen.starlineRates.get(i)).getEarning_amount();
                    if (i == 0) StarlineScreen.rateText1.setText(text);
                    if (i == 1) StarlineScreen.rateText2.setText(text);
                    if (i == 2) StarlineScreen.rateText3.setText(text);
                    if (i == 3) StarlineScreen.rateText4.setText(text);
                }

                StarlineScreen.starlineGames = data.getStarlineGame();
                StarlineScreen.showGames(dashboard);
            }
            activity.tabLayout.getSelectedTabPosition();
        } else {
            Toast.makeText(dashboard, activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onFailure(Call call, Throwable e) {
        DashboardActivity activity = this.activity;
        activity.swipeRefresh.setRefreshing(false);
        System.out.println("game list Error " + e);
        String msg = activity.getString(2131820774);
        Toast.makeText(dashboard, msg, Toast.LENGTH_SHORT).show();
    }
}
