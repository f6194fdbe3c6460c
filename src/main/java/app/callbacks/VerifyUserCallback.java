/*
 * Handles the Retrofit response to the verify-user request from OTPActivity. On status "success"
 * it saves the returned token and opens VerifyingActivity as a fresh task, carrying the activity's
 * flowType and the mobile number given at construction. The server message toast and the
 * progress-bar hide run for every 2xx response, whatever its status.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalnorix.market.activityclass.OTPActivity;
import com.jalnorix.market.activityclass.VerifyingActivity;
import com.jalnorix.market.responseclass.DataLogIN;

import logging.ErrorLogger;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyUserCallback implements Callback {
    public final OTPActivity activity;
    public final OTPActivity context;
    /**
     * The number is passed through unchanged as an intent extra for the next screen.
     */
    public final String mobile;

    public VerifyUserCallback(OTPActivity activity, OTPActivity context, String mobile) {
        this.activity = activity;
        this.context = context;
        this.mobile = mobile;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        OTPActivity context = this.context;
        OTPActivity activity = this.activity;
        if (response.raw().isSuccessful()) {
            DataLogIN resource = (DataLogIN) response.body();
            if (resource.getStatus().equals("success")) {
                SessionPrefs.saveToken(context, resource.getData().getToken());
                Intent intent = new Intent(context, VerifyingActivity.class);
                // Both extra keys come from string resources, so the receiving screen has to read
                // them with the same resource ids.
                intent.putExtra(activity.getString(2131820855), activity.flowType);
                intent.putExtra(activity.getString(2131820789), this.mobile);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }

            // Shown after startActivity and finish() too, so a successful verify still shows the
            // server message.
            Toast.makeText(context, resource.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Reached on a network or conversion failure. It logs under the "verifyUser " tag, shows a
     * string-resource toast and hides the progress bar.
     */
    @Override
    public final void onFailure(Call call, Throwable throwable) {
        ErrorLogger.printError("verifyUser ", throwable, System.out);
        String msg = activity.getString(2131820774);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
