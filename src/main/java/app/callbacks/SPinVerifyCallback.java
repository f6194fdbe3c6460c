/*
 * Handles the server's answer to a submitted security pin. When the pin is accepted, it stores the
 * returned token, marks the session logged in, and replaces the whole task with DashboardActivity.
 * When the pin is rejected, it resets the four pin dots, vibrates and plays a shake animation so
 * the user can try again. A body code of "505" clears the session and returns to sign-in.
 * Transport failures and non-2xx replies show fixed error strings.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.SPinActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.responseclass.DataLogIN;

import logging.ErrorLogger;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SPinVerifyCallback implements Callback {
    public final SPinActivity activity;
    public final SPinActivity context;

    public SPinVerifyCallback(SPinActivity activity, SPinActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Unlike the app-details callbacks, failures are routed through ErrorLogger rather than
        // printed directly.
        ErrorLogger.printError("security pin Error ", t, System.out);
        Toast.makeText(this.context, this.activity.getString(2131820774), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            DataLogIN dataLogIN = (DataLogIN) response.body();
            SPinActivity sPinActivity = this.activity;
            SPinActivity context = this.context;
            if (dataLogIN.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(context);
                Toast.makeText(context, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
                sPinActivity.startActivity(new Intent(context, SignInActivity.class));
                sPinActivity.finish();
                return;
            }
            // Status is compared case-sensitively here, while the other callbacks ignore case, so
            // a differently cased success value counts as a wrong pin.
            if (dataLogIN.getStatus().equals(sPinActivity.getString(2131820843))) {
                // The token is saved before the logged-in flag and before navigation, so
                // DashboardActivity can read both when it starts.
                SessionPrefs.saveToken(context, dataLogIN.getData().getToken());
                SessionPrefs.setLoggedIn(context, true);
                Intent intent = new Intent(context, DashboardActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every earlier activity, so Back from the
                // dashboard cannot return to the pin or sign-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                sPinActivity.startActivity(intent);
                sPinActivity.finish();
            } else {
                // Wrong pin: clear the entered digits, vibrate and shake the indicator
                sPinActivity.pinDot1.setChecked(false);
                sPinActivity.pinDot2.setChecked(false);
                sPinActivity.pinDot3.setChecked(false);
                sPinActivity.pinDot4.setChecked(false);
                // Vibrates for 500 milliseconds.
                sPinActivity.vibrator.vibrate(500L);
                // The animation is reloaded on every wrong pin and kept on the activity before it
                // is started on pinView.
                sPinActivity.shakeAnimation = AnimationUtils.loadAnimation(context, 2130772006);
                sPinActivity.pinView.startAnimation(sPinActivity.shakeAnimation);
            }
            // Hides the bar after both accepted and rejected pins; the following return skips the
            // HTTP-error Toast.
            sPinActivity.progressBar.setVisibility(View.GONE);
            return;
        }
        Toast.makeText(this.context, this.activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
