/*
 * Switches the dashboard to tab 1 through the static DashboardActivity instance, so that instance
 * must already be set when the button is clicked.
 */
package app.ui2;

import android.view.View;

import com.jalnorix.market.activityclass.DashboardActivity;

public final class DashboardClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DashboardActivity.instance.selectTab(1);
    }
}
