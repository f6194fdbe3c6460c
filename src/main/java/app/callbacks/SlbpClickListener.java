/*
 * Routes a click on an SLBPActivity view by the action code fixed at construction.
 */
package app.callbacks;

import android.view.View;

import com.jalnorix.market.activityclass.SLBPActivity;

public final class SlbpClickListener implements View.OnClickListener {
    public final int action;
    public final SLBPActivity activity;

    public SlbpClickListener(SLBPActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 calls proceed with the clicked view; every other value, including negatives,
        // acts as the back button.
        switch (this.action) {
            case 0:
                this.activity.proceed(view);
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
