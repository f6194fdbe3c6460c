/*
 * Starts either the won-history screen or the table screen from ResultsFragment, depending on an
 * index set at construction. The extra keys come from string resources looked up through the
 * fragment. The table title is read from ResultsFragment's static field at click time, not when
 * the listener is built.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnorix.market.activityclass.TableActivity;
import com.jalnorix.market.activityclass.WonHistoryActivity;

// Consolidated click listener for the history views and the table button
// Index: 0 and 1 open the won history with type 400 or 300, anything else opens the table
public final class HistoryClickListener implements View.OnClickListener {
    public final ResultsFragment fragment;
    public final int index; // 0=type 400, 1=type 300, anything else=table
    public final Context context;

    public HistoryClickListener(ResultsFragment fragment, Context context, int index) {
        this.fragment = fragment;
        this.index = index;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context ctx = this.context;
        ResultsFragment frag = this.fragment;
        Intent intent;
        int type;

        switch (index) {
            case 0:
                type = 400;
                intent = new Intent(ctx, WonHistoryActivity.class);
                // Example: index 0 stores 400 under this resource-named key and index 1 stores 300
                // under the same key, so WonHistoryActivity can tell the two only by that value.
                intent.putExtra(frag.getString(2131820679), type);
                frag.startActivity(intent);
                break;
            case 1:
                type = 300;
                intent = new Intent(ctx, WonHistoryActivity.class);
                intent.putExtra(frag.getString(2131820679), type);
                frag.startActivity(intent);
                break;
            default:
                intent = new Intent(ctx, TableActivity.class);
                // tableTitle starts as an empty string, and whatever value it holds when the
                // button is tapped is sent.
                intent.putExtra(frag.getString(2131820597), ResultsFragment.tableTitle);
                frag.startActivity(intent);
                break;
        }
    }
}
