/*
 * Handles the reply to a profile update made from UserInfoActivity. On success, the form is
 * locked, the name shown on the dashboard and home screens is refreshed, and the returned username
 * and email are stored in SessionPrefs. The constructor's username is only used for display. Every
 * non-expired reply also shows the server message. A failure or non-2xx reply shows a fixed error
 * string.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.activityclass.UserInfoActivity;
import com.jalnorix.market.responseclass.DataLogIN;

import app.ui2.HomeFragment;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateProfileCallback implements Callback {
    public final UserInfoActivity activity;
    public final UserInfoActivity context;
    public final String username;

    public UpdateProfileCallback(UserInfoActivity activity, UserInfoActivity context, String username) {
        this.activity = activity;
        this.context = context;
        this.username = username;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.activity.progressBar.setVisibility(View.GONE);
        System.out.println("updateProfile error " + t);
        Toast.makeText(this.context, this.activity.getString(2131820774), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            DataLogIN dataLogIN = (DataLogIN) response.body();
            UserInfoActivity userInfoActivity = this.activity;
            UserInfoActivity context = this.context;
            // A "505" code clears the session and reopens sign-in; the return skips the message
            // Toast and the progress-bar update.
            if (dataLogIN.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(context);
                Toast.makeText(context, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
                userInfoActivity.startActivity(new Intent(context, SignInActivity.class));
                userInfoActivity.finish();
                return;
            }
            if (dataLogIN.getStatus().equalsIgnoreCase(userInfoActivity.getString(2131820843))) {
                // Disables both inputs and hides the button so the saved values cannot be edited
                // again on this screen.
                userInfoActivity.updateButton.setVisibility(View.GONE);
                userInfoActivity.nameInput.setEnabled(false);
                userInfoActivity.emailInput.setEnabled(false);
                // Both targets are static views on other classes, so they must already have been
                // created when this runs.
                DashboardActivity.userNameText.setText(this.username);
                // The displayed name comes from the username passed to the constructor, while the
                // stored value below comes from the server's reply; the two can differ.
                HomeFragment.extraText.setText("Hello, " + this.username);
                SessionPrefs.saveUserValue(context, "userName", dataLogIN.getData().getUsername());
                SessionPrefs.saveString(context, "ClientMail", dataLogIN.getData().getEmail());
            }
            // Shown after both matching and non-matching statuses.
            Toast.makeText(userInfoActivity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, this.activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
