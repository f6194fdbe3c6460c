/*
 * Opens screens from DisawarActivity according to the position fixed at construction. Positions 0
 * and 1 both open WonHistoryActivity with a different int extra, and any other position opens
 * TableActivity with the chart most recently loaded.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.jalnorix.market.activityclass.DisawarActivity;
import com.jalnorix.market.activityclass.TableActivity;
import com.jalnorix.market.activityclass.WonHistoryActivity;

public final class DisawarClickListener implements View.OnClickListener {
    public final int position;
    public final DisawarActivity activity;
    public final DisawarActivity context;

    public DisawarClickListener(DisawarActivity activity, DisawarActivity context, int position) {
        this.position = position;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (position) {
            case 0 -> {
                Intent intent = new Intent(this.context, WonHistoryActivity.class);
                // The extra's key is read from a string resource, and the value 500 is the only
                // difference from position 1, which sends 600.
                intent.putExtra(this.context.getString(2131820679),500);
                this.activity.startActivity(intent);

            }case 1 -> {
                Intent intent = new Intent(this.context, WonHistoryActivity.class);
                intent.putExtra(this.context.getString(2131820679),600);
                this.activity.startActivity(intent);
            }default -> {
                Intent intent = new Intent(this.context, TableActivity.class);
                // disawarChart holds whatever DisawarListCallback last stored from a successful
                // list response.
                intent.putExtra(this.context.getString(2131820597), DisawarActivity.disawarChart);
                this.activity.startActivity(intent);
            }
        }
    }
}
