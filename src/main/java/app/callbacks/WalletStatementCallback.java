/*
 * Loads the wallet statement list into TakeOutActivity for a refresh request. A successful reply
 * stores the statement list on the activity and binds it to the RecyclerView through a new
 * StatementAdapter. It then toggles the empty-state view based on whether the list is empty. Every
 * path that keeps the activity open stops the SwipeRefreshLayout spinner instead of a progress
 * bar. A "505" code ends the session.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.activityclass.TakeOutActivity;
import com.jalnorix.market.responseclass.DataWalletHistory;

import adapters.StatementAdapter;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletStatementCallback implements Callback {
    public final TakeOutActivity activity;
    public final TakeOutActivity context;

    public WalletStatementCallback(TakeOutActivity activity, TakeOutActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // The spinner is stopped first so a failed refresh does not leave it running.
        this.activity.swipeRefresh.setRefreshing(false);
        System.out.println("walletStatement error " + t);
        Toast.makeText(this.context, this.activity.getString(2131820774), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            DataWalletHistory dataWalletHistory = (DataWalletHistory) response.body();
            TakeOutActivity takeOutActivity = this.activity;
            TakeOutActivity context = this.context;
            // On session expiry, the return skips stopping the spinner because the activity is
            // finishing.
            if (dataWalletHistory.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(context);
                Toast.makeText(context, dataWalletHistory.getMessage(), Toast.LENGTH_SHORT).show();
                takeOutActivity.startActivity(new Intent(context, SignInActivity.class));
                takeOutActivity.finish();
                return;
            }
            if (dataWalletHistory.getStatus().equalsIgnoreCase(takeOutActivity.getString(2131820843))) {
                // Keeps the list on the activity so the adapter and the empty check work from the
                // same instance.
                takeOutActivity.statements = dataWalletHistory.getData().getStatement();
                // A fresh layout manager and adapter are created on every successful reply,
                // replacing any earlier ones.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                takeOutActivity.recyclerView.setLayoutManager(linearLayoutManager);
                StatementAdapter statementAdapter = new StatementAdapter(context, takeOutActivity.statements);
                takeOutActivity.recyclerView.setAdapter(statementAdapter);
                // A list with entries hides the empty view; a zero-length list shows it.
                if (!takeOutActivity.statements.isEmpty()) {
                    takeOutActivity.emptyView.setVisibility(View.GONE);
                } else {
                    takeOutActivity.emptyView.setVisibility(View.VISIBLE);
                }
            }
            // Shown after both matching and non-matching statuses.
            Toast.makeText(context, dataWalletHistory.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.context, this.activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        this.activity.swipeRefresh.setRefreshing(false);
    }
}
