package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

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
        switch (index) {
            case 0:
                int bInitMarker = BActivity.initMarker;
                ((BActivity) activityHost).onBackPressed();
                return;
            case 1:
                DashboardActivity dashboardActivity = (DashboardActivity) activityHost;
                DrawerLayout drawerLayout = dashboardActivity.drawerLayout;
                // openDrawer(int) finds the START drawer and throws "No drawer view found with gravity LEFT" if there is none
                drawerLayout.openDrawer(8388611);
                return;
            case 2:
                RecyclerView recyclerView = DisawarActivity.recyclerView;
                ((DisawarActivity) activityHost).onBackPressed();
                return;
            case 3:
                int gameValuesInitMarker = GameValuesActivity.initMarker;
                ((GameValuesActivity) activityHost).onBackPressed();
                return;
            case 4:
                int turnamentInitMarker = TurnamentActivity.initMarker;
                ((TurnamentActivity) activityHost).onBackPressed();
                return;
            default:
                int userHelpInitMarker = UserHelpActivity.initMarker;
                ((UserHelpActivity) activityHost).onBackPressed();
                return;
        }
    }
}
