/*
 * Puts a preset amount into the add-coin activity's amount field when a preset button is tapped.
 * The index given at construction picks the amount, so one class serves every preset button.
 */
package app.callbacks;

import android.view.View;

import com.jalnorix.market.activityclass.AddCoinActivity;

public final class AddCoinAmountClickListener implements View.OnClickListener {
    public final int index;
    public final AddCoinActivity activity;

    public AddCoinAmountClickListener(AddCoinActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 4 give 500, 1000, 2000, 5000 and 10000. Any other index, negative ones
        // included, falls through to the default and writes 20000.
        switch (index) {
            case 0:
                this.activity.amountInput.setText("500");
                return;
            case 1:
                this.activity.amountInput.setText("1000");
                return;
            case 2:
                this.activity.amountInput.setText("2000");
                return;
            case 3:
                this.activity.amountInput.setText("5000");
                return;
            case 4:
                this.activity.amountInput.setText("10000");
                return;
            default:
                this.activity.amountInput.setText("20000");
                return;
        }
    }
}
