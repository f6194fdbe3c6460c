/*
 * Inflates the wallet layout and stores its text views and statement list in static fields, so
 * other code can write the balance and limits into them. showStatements sets a layout manager and
 * a fresh StatementAdapter over the shared statements list; it needs onCreateView to have run
 * first, or recyclerView is still null.
 */
package screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.StatementAdapter;

import com.jalnorix.market.R;
import com.jalnorix.market.responseclass.DataWalletHistory;

import java.util.ArrayList;
import java.util.List;

// Dashboard wallet tab: balance, withdraw times and limit, wallet statement
public class WalletScreen extends Fragment {
    public static TextView availablePointsText;
    public static TextView withdrawOpenText;
    public static TextView withdrawCloseText;
    public static TextView minWithdrawText;
    public static RecyclerView recyclerView;
    /**
     * Starts as an empty list, not null, so calling showStatements before any history arrives
     * passes an empty list.
     */
    public static List<DataWalletHistory.Data.Statement> statements = new ArrayList<>();

    public static void showStatements(Context context) {
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the first item at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        recyclerView.setAdapter(new StatementAdapter(context, statements));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        availablePointsText = view.findViewById(R.id.available_points_text);
        withdrawOpenText = view.findViewById(R.id.withdraw_open_text);
        withdrawCloseText = view.findViewById(R.id.withdraw_close_text);
        minWithdrawText = view.findViewById(R.id.min_withdraw_text);
        recyclerView = view.findViewById(R.id.statement_recycler);
        return view;
    }
}
