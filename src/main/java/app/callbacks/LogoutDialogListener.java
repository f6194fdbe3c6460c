/*
 * Positive action of the dashboard's logout dialog. When the "developerMode" flag in SessionPrefs
 * is true, it closes the whole task with finishAffinity. Otherwise it opens the sign-in screen and
 * marks the session as logged out.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.SignInActivity;

import prefs.SessionPrefs;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    public LogoutDialogListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DashboardActivity dashboardActivity = this.activity;
        if (SessionPrefs.getPrefs(dashboardActivity).getBoolean("developerMode", false)) {
            dashboardActivity.finishAffinity();
        } else {
            // The sign-in screen is started before the logged-in flag is cleared, and this branch
            // does not finish the dashboard.
            dashboardActivity.startActivity(new Intent(dashboardActivity, SignInActivity.class));
            SessionPrefs.setLoggedIn(dashboardActivity, false);
        }
    }
}
