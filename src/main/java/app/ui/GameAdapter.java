/*
 * Shows desawar or starline games in item_game rows, chosen once by the type passed in: type 0
 * reads items as GaliDesawarGame, any other value as StarlineGame. Each bind fills in the name,
 * time, result and a running or closed label. It then attaches a GameClickListener carrying the
 * loader, the game and the same type.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DashboardLoader;

import com.jalnorix.market.R;
import com.jalnorix.market.responseclass.DataDesawarList;
import com.jalnorix.market.responseclass.DataStarlineGameList;

import java.util.List;

// market rows: 0 = desawar games, 1 = starline games; a row click goes to GameClickListener of the same type
public class GameAdapter extends RecyclerView.Adapter<GameViewHolder> {
   public final Context context;
   /**
    * Raw list; every item must be of the class that type selects, or binding throws
    * ClassCastException.
    */
   public final List games;
   public final DashboardLoader loader;
   public final int type;

   public GameAdapter(Context context, List games, DashboardLoader loader, int type) {
      this.context = context;
      this.games = games;
      this.loader = loader;
      this.type = type;
   }

   @Override
   public final int getItemCount() {
      return this.games.size();
   }

   @Override
   public final GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
      // The holder receives the adapter as well as the row view.
      return new GameViewHolder(this, view);
   }

   @Override
   public final void onBindViewHolder(GameViewHolder holder, int position) {
      Object game = this.games.get(position);
      boolean play;
      // Only 0 means desawar; ResultAdapter, for example, passes 1 and gets starline rows.
      if (this.type == 0) {
         DataDesawarList.Data.GaliDesawarGame desawarGame = (DataDesawarList.Data.GaliDesawarGame)game;
         holder.gameNameText.setText(desawarGame.getName());
         holder.timeText.setText(desawarGame.getTime());
         holder.resultText.setText(desawarGame.getResult());
         play = desawarGame.isPlay();
      } else {
         DataStarlineGameList.Data.StarlineGame starlineGame = (DataStarlineGameList.Data.StarlineGame)game;
         holder.gameNameText.setText(starlineGame.getName());
         holder.timeText.setText(starlineGame.getTime());
         holder.resultText.setText(starlineGame.getResult());
         play = starlineGame.isPlay();
      }

      // play is set by whichever branch ran, so both game types share this label.
      holder.statusText.setText(play ? "Market Running" : "Market Closed");
      // A fresh listener on every bind keeps a recycled row tied to the game it now shows.
      holder.container.setOnClickListener(new GameClickListener(this.loader, game, this.type));
   }
}
