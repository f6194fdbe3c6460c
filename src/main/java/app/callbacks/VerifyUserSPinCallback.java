/*
 * Handles the reply to a user-verification request and, on a "success" status, sends the user on
 * to SPinActivity. Unlike the dashboard variant, it opens the pin screen, but it still saves the
 * token and sets the logged-in flag before the pin is entered. The message Toast and the
 * progress-bar reset follow every 2xx reply. Failures show a fixed string.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalnorix.market.activityclass.SPinActivity;
import com.jalnorix.market.activityclass.VerifyingActivity;
import com.jalnorix.market.responseclass.DataLogIN;

import logging.ErrorLogger;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyUserSPinCallback implements Callback {
    public final VerifyingActivity activity;

    public VerifyUserSPinCallback(VerifyingActivity verifyingActivity) {
        this.activity = verifyingActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        ErrorLogger.printError("verifyUser ", t, System.out);
        Toast.makeText(this.activity, this.activity.getString(2131820774), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            DataLogIN dataLogIN = (DataLogIN) response.body();
            VerifyingActivity verifyingActivity = this.activity;
            // Case-sensitive literal match; any other status falls through to the message Toast
            // alone.
            if (dataLogIN.getStatus().equals("success")) {
                SessionPrefs.saveToken(verifyingActivity, dataLogIN.getData().getToken());
                SessionPrefs.setLoggedIn(verifyingActivity, true);
                Intent intent = new Intent(verifyingActivity, SPinActivity.class);
                // Starting the pin screen in a cleared task leaves nothing behind it, so Back from
                // there exits.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                verifyingActivity.startActivity(intent);
                verifyingActivity.finish();
            }
            // Runs for both success and failure statuses.
            Toast.makeText(verifyingActivity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, this.activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
