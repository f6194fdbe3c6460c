/*
 * Renders each history entry as one padded, full-width text view built in code, with no layout
 * file. Every row is read as DataBidHistory.Data whatever the kind, and only kind 1 adds the
 * session in parentheses after the game name.
 */
package callbacks;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.responseclass.DataBidHistory;

import java.util.List;

// Rows of the history screen: one text block per entry (kind as in HistoryCallback).
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RowHolder> {
    public final List rows;
    public final int kind;

    public HistoryAdapter(List rows, int kind) {
        this.rows = rows;
        this.kind = kind;
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView text;

        public RowHolder(MaterialTextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialTextView text = new MaterialTextView(parent.getContext());
        // 12 dp converted to pixels and truncated, e.g. density 2.0 gives 24 px and density 1.5
        // gives 18.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        // RecyclerView LayoutParams make the row fill the list's width and wrap its text height.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(text);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object row = rows.get(position);
        DataBidHistory.Data d = (DataBidHistory.Data) row;
        // Four lines: the name, then game type and digit, then points, then date; e.g. with kind
        // 1, name X and session Open, the first line is X (Open).
        String line = d.getGame_name() + (kind == 1 ? " (" + d.getSession() + ")" : "") + "\n" + d.getGame_type() + " : " + d.getDigit()
                + "\nPoints : " + d.getPoints() + "\n" + d.getDate();
        holder.text.setText(line);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
