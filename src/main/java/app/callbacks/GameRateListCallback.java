/*
 * Fills GameValuesActivity's rate labels from the Retrofit game-rate response. After a 2xx
 * response, a body code of "505" clears the session and sends the user to sign-in. Status
 * "success" writes one "cost-earning" string per returned rate into the matching label. The
 * progress bar is hidden whether the call succeeds, fails at HTTP level or fails outright.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.activityclass.GameValuesActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.responseclass.DataValue;

import java.util.List;

import logging.ErrorLogger;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GameRateListCallback implements Callback {
    public final GameValuesActivity activity;
    public final GameValuesActivity gameActivity;

    public GameRateListCallback(GameValuesActivity activity, GameValuesActivity gameActivity) {
        this.activity = activity;
        this.gameActivity = gameActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful() ) {
            DataValue resource = (DataValue) response.body();
            if (resource.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(gameActivity);
                Toast.makeText(gameActivity, resource.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(gameActivity, SignInActivity.class));
                activity.finish();
            }
            if (resource.getStatus().equalsIgnoreCase("success")) {
                List<DataValue.Data> data = resource.getData();
                // Label i gets rate i, so rateTexts must hold at least as many views as the
                // response has entries. Three rates of 10/95, 10/100 and 10/150 fill labels 0 to 2
                // with "10-95", "10-100" and "10-150".
                for (int i = 0; i < data.size(); i++) {
                    String value = data.get(i).getCost_amount() + "-" + data.get(i).getEarning_amount();

                    ((MaterialTextView) activity.rateTexts.get(i)).setText(value);
                }
            }
        } else {
            Toast.makeText(gameActivity, activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        ErrorLogger.printError("gameRateList Error ", throwable, System.out);
        String msg = activity.getString(2131820774);
        Toast.makeText(gameActivity, msg, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
