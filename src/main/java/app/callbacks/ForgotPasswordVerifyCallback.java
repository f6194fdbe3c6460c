/*
 * Handles the Retrofit response to the forgot-password verify request sent from NewPassActivity.
 * On HTTP and body success, flowType 1 saves the returned token and opens the dashboard as a fresh
 * task, while flowType 2 saves it and opens sign-in. The server message is shown for every 2xx
 * response, and the progress bar is hidden on all paths.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.responseclass.DataLogIN;

import logging.ErrorLogger;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ForgotPasswordVerifyCallback implements Callback {
    public final com.jalnorix.market.activityclass.NewPassActivity activity;

    public ForgotPasswordVerifyCallback(com.jalnorix.market.activityclass.NewPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The body is cast before the status check. For a non-2xx response it is null, but the
        // else branch never dereferences it.
        DataLogIN resource = (DataLogIN) response.body();
        com.jalnorix.market.activityclass.NewPassActivity activity = this.activity;
        if (response.raw().isSuccessful()) {
            if (resource.getStatus().equals("success")) {
                // The "505" code is examined only when the status is already "success", so a 505
                // that comes with another status is not caught here.
                if (resource.getCode().equalsIgnoreCase("505")) {
                    SessionPrefs.clearSession(activity);
                    Toast.makeText(activity, resource.getMessage(), Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, SignInActivity.class));
                    activity.finish();
                }
                // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back from
                // the dashboard cannot return to the password screens.
                if (activity.flowType == 1) {
                    SessionPrefs.saveToken(activity, resource.getData().getToken());
                    Intent intent1 = new Intent(activity, DashboardActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent1);
                    activity.finish();
                }
                // Any flowType other than 1 or 2 saves no token and navigates nowhere. The user
                // stays on the screen and sees only the toast below.
                if (activity.flowType == 2) {
                    SessionPrefs.saveToken(activity, resource.getData().getToken());
                    Intent intent2 = new Intent(activity, SignInActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent2);
                    activity.finish();
                }
            }

            // Runs after any navigation above as well, so the message shows for both success and
            // failure statuses.
            Toast.makeText(activity, resource.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        ErrorLogger.printError("forgotPasswordVerify ", throwable, System.out);
        Toast.makeText(activity, "An error has occurred", Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
