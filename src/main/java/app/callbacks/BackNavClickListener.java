/*
 * Shared click handler for navigation buttons in several activities. The index given at
 * construction decides which activity type the host is cast to and what the click does. Every
 * index except 1 forwards to that activity's onBackPressed, while index 1 opens the dashboard's
 * side drawer.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalnorix.market.activityclass.BActivity;
import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.DisawarActivity;
import com.jalnorix.market.activityclass.GameValuesActivity;
import com.jalnorix.market.activityclass.TurnamentActivity;
import com.jalnorix.market.activityclass.UserHelpActivity;

public final class BackNavClickListener implements View.OnClickListener {
    public final int index;
    public final AppCompatActivity host;

    public BackNavClickListener(AppCompatActivity owner, int i) {
        this.index = i;
        this.host = owner;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity activityHost = this.host;
        // The index and the host type must match, because a host of any other type makes the cast
        // throw ClassCastException on the click. Index 0 expects BActivity, 1 DashboardActivity, 2
        // DisawarActivity, 3 GameValuesActivity and 4 TurnamentActivity, and any other index
        // expects UserHelpActivity.
        switch (index) {
            case 0:
                ((BActivity) activityHost).onBackPressed();
                return;
            case 1:
                DashboardActivity dashboardActivity = (DashboardActivity) activityHost;
                DrawerLayout drawerLayout = dashboardActivity.drawerLayout;
                // openDrawer(int) finds the START drawer and throws "No drawer view found with gravity LEFT" if there is none
                drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 2:
                ((DisawarActivity) activityHost).onBackPressed();
                return;
            case 3:
                ((GameValuesActivity) activityHost).onBackPressed();
                return;
            case 4:
                ((TurnamentActivity) activityHost).onBackPressed();
                return;
            default:
                ((UserHelpActivity) activityHost).onBackPressed();
                return;
        }
    }
}
