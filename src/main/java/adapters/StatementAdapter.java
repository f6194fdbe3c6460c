/*
 * Lists wallet statement entries as rows of remark, points and date, using the list passed in as
 * the live data source. Each holder looks up its three text views once when created. A bind only
 * copies one entry's values into them, so scrolling reuses rows without new lookups.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.responseclass.DataWalletHistory;

import java.util.List;

// wallet statement rows (TakeOutActivity and the wallet tab)
public final class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.StatementViewHolder> {
    public final Context context;
    public final List<DataWalletHistory.Data.Statement> statements;

    public StatementAdapter(Context context, List<DataWalletHistory.Data.Statement> statements) {
        this.context = context;
        this.statements = statements;
    }

    @Override
    public final int getItemCount() {
        // Row count follows the list itself, so entries added to it appear only after the owner
        // notifies the adapter.
        return this.statements.size();
    }

    @Override
    public final StatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row; parent gives the layout its
        // size params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statement, parent, false);
        return new StatementViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(StatementViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount as long as the list is not
        // changed behind the adapter.
        DataWalletHistory.Data.Statement statement = this.statements.get(position);
        holder.remarkText.setText(statement.getRemark());
        holder.pointsText.setText(statement.getPoints());
        holder.dateText.setText(statement.getDate());
    }

    /**
     * Caches the three text views of item_statement; findViewById returns null for any id the
     * layout lacks.
     */
    public static final class StatementViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView remarkText;
        public final MaterialTextView pointsText;
        public final MaterialTextView dateText;

        public StatementViewHolder(View view) {
            super(view);
            this.remarkText = view.findViewById(R.id.remark_text);
            this.pointsText = view.findViewById(R.id.points_text);
            this.dateText = view.findViewById(R.id.date_text);
        }
    }
}
