/*
 * Stores a numeric code in the add-coin activity's paymentMethod field for whichever payment radio
 * button is checked in the group.
 */
package app.callbacks;

import android.widget.RadioGroup;

import com.jalnorix.market.R;
import com.jalnorix.market.activityclass.AddCoinActivity;

public final class AddCoinRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final AddCoinActivity activity;

    public AddCoinRadioListener(AddCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        AddCoinActivity addCoinActivity = this.activity;
        // Google Pay sets 4, Paytm sets 5 and PhonePe sets 6. Any other checked id, including -1
        // when the group's selection is cleared, sets 1.
        if (checkedId == R.id.google_pay_radio) {
            addCoinActivity.paymentMethod = 4;
        } else if (checkedId == R.id.paytm_radio) {
            addCoinActivity.paymentMethod = 5;
        } else if (checkedId != R.id.phonepe_radio) {
            addCoinActivity.paymentMethod = 1;
        } else {
            addCoinActivity.paymentMethod = 6;
        }
    }
}
