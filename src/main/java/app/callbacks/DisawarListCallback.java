/*
 * Handles the Retrofit response for the Gali Desawar list. After a 2xx response, a body code of
 * "505" clears the session and sends the user to sign-in. A status of "success" stores the chart,
 * rates and games in DisawarActivity's static fields, fills up to three rate labels and redraws
 * the game list. The swipe-refresh spinner is stopped on every outcome.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.jalnorix.market.activityclass.DisawarActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.responseclass.DataDesawarList;

import logging.ErrorLogger;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DisawarListCallback implements Callback {
    public final DisawarActivity activity;
    public final DisawarActivity context;

    public DisawarListCallback(DisawarActivity activity, DisawarActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            DataDesawarList resource = (DataDesawarList) response.body();
            // This branch has no return, so after finish() the success check below is still
            // evaluated on the same body.
            if (resource.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(context);
                Toast.makeText(this.context, resource.getMessage(), Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.context, SignInActivity.class));
                this.activity.finish();
            }
            if (resource.getStatus().equalsIgnoreCase("success") ) {
                DataDesawarList.Data data = resource.getData();
                DisawarActivity.disawarChart = data.getGali_disawar_chart();
                DisawarActivity.disawarRates = data.getGalidesawarRates();
                // Only indices 0 to 2 have labels, so rates past the third are skipped. A cost of
                // 10 with an earning of 95 shows as "10-95".
                for (int i = 0; i < DisawarActivity.disawarRates.size(); i++) {
                    String dd = ((DataDesawarList.Data.GalidesawarRates) DisawarActivity.disawarRates.get(i)).getCost_amount() + "-" + ((DataDesawarList.Data.GalidesawarRates) DisawarActivity.disawarRates.get(i)).getEarning_amount();
                    if (i == 0) {
                        DisawarActivity.rateText1.setText(dd);
                    }
                    if (i == 1) {
                        DisawarActivity.rateText2.setText(dd);
                    }
                    if (i == 2) {
                        DisawarActivity.rateText3.setText(dd);
                    }
                }
                DisawarActivity.disawarGames = data.getGaliDesawarGame();
                // Called after disawarGames is assigned, because showGames renders from that
                // static list.
                DisawarActivity.showGames(this.context);
            }
        } else {
            Toast.makeText(this.context, this.context.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        this.activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.activity.swipeRefresh.setRefreshing(false);
        ErrorLogger.printError("game list Error ", t, System.out);
        Toast.makeText(this.context, this.context.getString(2131820774), Toast.LENGTH_SHORT).show();
    }
}
