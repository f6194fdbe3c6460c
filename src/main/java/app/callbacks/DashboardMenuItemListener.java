/*
 * Toolbar menu handler that moves the dashboard's static home pager to page 2 when the home or
 * gallery item is chosen.
 */
package app.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.jalnorix.market.R;
import com.jalnorix.market.activityclass.DashboardActivity;

public final class DashboardMenuItemListener implements Toolbar.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.nav_home && item.getItemId() != R.id.nav_gallery) {
            return false;
        }
        DashboardActivity.homePager.setCurrentItem(2);
        // Both branches return false, so the click is reported as not consumed.
        return false;
    }
}
