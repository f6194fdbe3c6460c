/*
 * Builds the results screen. It inflates the layout, keeps the list, header texts and vibrator in
 * static fields, and attaches a ResultAdapter over the shared static data list with a vertical
 * layout. Three views get HistoryClickListener instances with indices 0, 1 and 2, which open the
 * two won-history types and the table. Because data and tableTitle are static, other code can
 * change what the adapter shows and what title the table receives without holding a fragment
 * reference.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DashboardLoader;
import app.ui.ResultAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.responseclass.DataStarlineGameList;

import java.util.ArrayList;
import java.util.List;

public class ResultsFragment extends Fragment {
    public static String tableTitle = "";
    public Context context;
    /**
     * Replaced with a new empty list on every onCreateView.
     */
    public static List<DataStarlineGameList.Data.StarlineRates> items;
    public static RecyclerView recyclerView;
    /**
     * Created once and never replaced here, so its entries outlast fragment recreation; each new
     * adapter is given this same list.
     */
    public static List data = new ArrayList();
    public static ResultAdapter adapter;
    public static MaterialTextView headerText1;
    public static MaterialTextView headerText2;
    public static MaterialTextView headerText3;
    public static MaterialTextView headerText4;
    public static Vibrator vibrator;
    public MaterialButton tableButton;
    public TextView secondHistoryView;
    public TextView firstHistoryView;

    /**
     * Requires recyclerView to be assigned first, as onCreateView does before calling this. Each
     * call builds a fresh adapter and layout manager over the same data list.
     */
    public static void setupAdapter(Context ctx) {
        // Create adapter with data and loader
        adapter = new ResultAdapter(ctx, data, new DashboardLoader(ctx));
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492942, container, false);
        Context rootContext = view.getContext();

        this.context = rootContext;

        items = new ArrayList();
        recyclerView = view.findViewById(2131296824);

        headerText1 = view.findViewById(2131296883);
        headerText2 = view.findViewById(2131296885);
        headerText3 = view.findViewById(2131296517);
        headerText4 = view.findViewById(2131296991);

        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

        firstHistoryView = view.findViewById(2131296368);
        secondHistoryView = view.findViewById(2131297018);
        tableButton = view.findViewById(2131296435);

        // Must follow the recyclerView lookup above, because setupAdapter reads the static field
        // directly.
        setupAdapter(this.context);

        Context ctx = this.context;
        // Indices 0 and 1 start WonHistoryActivity with type 400 or 300; index 2 takes the default
        // branch to TableActivity.
        firstHistoryView.setOnClickListener(new HistoryClickListener(this, ctx, 0));
        secondHistoryView.setOnClickListener(new HistoryClickListener(this, ctx, 1));
        tableButton.setOnClickListener(new HistoryClickListener(this, ctx, 2));

        return view;
    }
}
