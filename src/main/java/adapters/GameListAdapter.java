/*
 * Shows each main-market game as a shimmer row with its name, open and close times, result and a
 * running or closed label, and sends row clicks to a GameItemListener. The adapter reads the list
 * it was given on every count and bind. That list must be changed on the main thread, and the
 * adapter notified, before the next layout.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.GameItemListener;
import app.ui.ShimmerGameViewHolder;

import com.jalnorix.market.R;
import com.jalnorix.market.responseclass.DataGameList;

import java.util.ArrayList;

// main market rows of GamesFragment; a row click goes to the GameItemListener
public final class GameListAdapter extends RecyclerView.Adapter<ShimmerGameViewHolder> {
    public final Context context;
    public final ArrayList<DataGameList.Data> games;
    public final GameItemListener listener;

    public GameListAdapter(Context context, ArrayList<DataGameList.Data> games, GameItemListener listener) {
        this.context = context;
        this.games = games;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.games.size();
    }

    @Override
    public final ShimmerGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_shimmer, parent, false);
        return new ShimmerGameViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ShimmerGameViewHolder holder, int position) {
        DataGameList.Data game = this.games.get(position);
        holder.titleText.setText(game.getName());
        // Joins the two times with a spaced dash, e.g. open 10:00 and close 11:00 show as 10:00 -
        // 11:00.
        holder.subtitleText.setText(game.getOpen_time() + " - " + game.getClose_time());
        holder.detailText.setText(game.getResult());
        holder.shimmerText.setText(game.isPlay() ? "Market Running" : "Market Closed");
        // Set on every bind so a recycled holder reports the game it now shows; GameItemListener
        // opens nothing for a game that is not playable.
        holder.itemView.setOnClickListener(view -> this.listener.onGameClick(game));
    }
}
