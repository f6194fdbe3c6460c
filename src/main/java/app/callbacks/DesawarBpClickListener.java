/*
 * Routes clicks on DesawarBPActivity by the position given at construction: 0 calls proceed with
 * the clicked view, and any other value acts as a back press.
 */
package app.callbacks;

import android.view.View;

import com.jalnorix.market.activityclass.DesawarBPActivity;

public final class DesawarBpClickListener implements View.OnClickListener {
    public final int position;
    public final DesawarBPActivity activity;

    public DesawarBpClickListener(DesawarBPActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.position) {
            case 0 -> activity.proceed(v);
            default -> activity.onBackPressed();
        }

    }
}
