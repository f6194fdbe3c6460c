/*
 * Applies dates picked for the won-history filter range. Variant 0 sets the "to" date and any
 * other variant sets the "from" date. Each branch writes the picked year, month and day into the
 * activity's matching Calendar. It then keeps the resulting Date and shows it through the
 * activity's dateFormat.
 */
package app.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.jalnorix.market.activityclass.WonHistoryActivity;

import java.util.Calendar;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final int variant;
    public final WonHistoryActivity activity;

    public DatePickerListener(WonHistoryActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker reports a zero-based month, as Calendar.MONTH expects, so the value is stored
        // unchanged.
        switch (variant) {
            case 0: {
                WonHistoryActivity wonHistoryActivity = this.activity;
                wonHistoryActivity.toCalendar.set(Calendar.YEAR, year);
                wonHistoryActivity.toCalendar.set(Calendar.MONTH, month);
                wonHistoryActivity.toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The calendar is changed before this check and is not restored on rejection. For
                // example, with a from date of 10 May, picking 5 May shows the toast. toCalendar
                // then holds 5 May, while endDate and the label keep their previous value.
                if (wonHistoryActivity.toCalendar.getTimeInMillis() < wonHistoryActivity.fromCalendar.getTimeInMillis()) {
                    Toast.makeText(wonHistoryActivity, "To Date can't be smaller then From Date", Toast.LENGTH_SHORT).show();
                } else {
                    wonHistoryActivity.endDate = wonHistoryActivity.toCalendar.getTime();
                    wonHistoryActivity.toDateText.setText(wonHistoryActivity.dateFormat.format(wonHistoryActivity.endDate));
                }
                return;
            }
            default: {
                WonHistoryActivity wonHistoryActivity = this.activity;
                wonHistoryActivity.fromCalendar.set(Calendar.YEAR, year);
                wonHistoryActivity.fromCalendar.set(Calendar.MONTH, month);
                wonHistoryActivity.fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // This path does not compare against the "to" date; the ordering check runs only
                // when the "to" date is picked.
                wonHistoryActivity.startDate = wonHistoryActivity.fromCalendar.getTime();
                wonHistoryActivity.fromDateText.setText(wonHistoryActivity.dateFormat.format(wonHistoryActivity.startDate));
                return;
            }
        }
    }
}
