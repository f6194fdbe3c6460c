/*
 * Routes a home click by the index fixed at construction. Index 0 opens TCoinActivity, 1 and 2
 * switch the dashboard tab, and any other value opens DisawarActivity.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.DisawarActivity;
import com.jalnorix.market.activityclass.TCoinActivity;

// Home option button and cards. Index: 0=transfer points, 1=games tab, 2=starline tab, anything else=Desawar
public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Context context;
    public final int index;

    public HomeClickListener(HomeFragment fragment, Context context, int index) {
        this.fragment = fragment;
        this.context = context;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The index never changes after construction, so a listener does the same thing on every
        // click.
        switch (index) {
            case 0:
                fragment.startActivity(new Intent(context, TCoinActivity.class));
                break;
            case 1:
                // Uses the static dashboard instance, which must be set while the home screen is
                // shown; the tab number equals the index.
                DashboardActivity.instance.selectTab(1);
                break;
            case 2:
                DashboardActivity.instance.selectTab(2);
                break;
            default:
                // Catches every index outside 0 to 2, e.g. 3 or -1.
                fragment.startActivity(new Intent(context, DisawarActivity.class));
                break;
        }
    }
}
