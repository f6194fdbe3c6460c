/*
 * Fills the won-history screen from a DataBidHistory reply, storing rows in the activity list that
 * kind selects. A 505 code clears the session and goes to sign-in. Otherwise the list is cleared,
 * refilled when the status equals a string resource, and shown through a new HistoryAdapter. The
 * empty-state image is visible when no rows remain.
 */
package callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.activityclass.WonHistoryActivity;
import com.jalnorix.market.responseclass.DataBidHistory;

import java.util.List;

import logging.ErrorLogger;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// History replies: kind 0 = bids (bidHistory), 1 = wins (winHistory), 2 = desawar (desawarHistory).
public final class HistoryCallback implements Callback {
    public final WonHistoryActivity activity;
    public final WonHistoryActivity context;
    public final int kind;

    public HistoryCallback(WonHistoryActivity activity, WonHistoryActivity context, int kind) {
        this.activity = activity;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The spinner stops before any branch, so every reply path ends the refresh, early returns
        // included.
        activity.swipeRefreshLayout.setRefreshing(false);
        if (!response.raw().isSuccessful()) {
            Toast.makeText(context, activity.getString(2131820829), Toast.LENGTH_SHORT).show();
            return;
        }
        DataBidHistory history = (DataBidHistory) response.body();
        String code = history.getCode(), status = history.getStatus(), message = history.getMessage();
        List rows = history.getData();
        // Kind 0 picks bidHistory, 1 picks winHistory, and any other value picks desawarHistory.
        List list = kind == 0 ? activity.bidHistory : kind == 1 ? activity.winHistory : activity.desawarHistory;
        if (code.equalsIgnoreCase("505")) {
            SessionPrefs.clearSession(context);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(context, SignInActivity.class));
            activity.finish();
            // Returns before the list is touched, so its old rows stay as they were.
            return;
        }
        // Cleared first so a refresh replaces the rows rather than appending to them; when the
        // status does not match, the list stays empty.
        list.clear();
        if (status.equalsIgnoreCase(activity.getString(2131820843))) {
            list.addAll(rows);
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // A new layout manager and adapter are set on every reply, so the list shown is always the
        // one just chosen.
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        activity.recyclerView.setAdapter(new HistoryAdapter(list, kind));
        // For example, zero rows shows the image, and one or more rows hides it.
        activity.imageView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Stopped here too, since no reply will arrive; the throwable goes to ErrorLogger along
        // with System.out.
        activity.swipeRefreshLayout.setRefreshing(false);
        ErrorLogger.printError("history Error ", t, System.out);
        Toast.makeText(context, activity.getString(2131820774), Toast.LENGTH_SHORT).show();
    }
}
