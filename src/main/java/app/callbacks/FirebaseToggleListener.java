/*
 * Saves the switch's checked state under "firebaseAllow" in the SessionPrefs preferences every
 * time the switch changes.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalnorix.market.activityclass.DashboardActivity;

import prefs.SessionPrefs;

public final class FirebaseToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DashboardActivity activity;

    public FirebaseToggleListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DashboardActivity dashboardActivity = this.activity;
        SharedPreferences.Editor edit = SessionPrefs.getPrefs(dashboardActivity).edit();
        edit.putBoolean("firebaseAllow", isChecked);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the toggle does not block the UI thread.
        edit.apply();
    }
}
