/*
 * Click handler for one game in a game list: a playable game opens its tournament screen with the
 * game id as an extra, and an unplayable one shakes the clicked view and vibrates. Type 0 treats
 * the game as a desawar list game and any other value as a starline game.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import app.callbacks.DashboardLoader;
import app.ui2.ResultsFragment;

import com.jalnorix.market.activityclass.DesawarTurnaActivity;
import com.jalnorix.market.activityclass.DisawarActivity;
import com.jalnorix.market.activityclass.SLTurnamentActivity;
import com.jalnorix.market.responseclass.DataDesawarList;
import com.jalnorix.market.responseclass.DataStarlineGameList;

public final class GameClickListener implements View.OnClickListener {
   public final Object game;
   public final DashboardLoader holder;
   public final int type;

   public GameClickListener(DashboardLoader holder, Object game, int type) {
      this.type = type;
      this.holder = holder;
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      Object game = this.game;
      DashboardLoader holder = this.holder;
      switch(this.type) {
      case 0: {
         DataDesawarList.Data.GaliDesawarGame desawarGame = (DataDesawarList.Data.GaliDesawarGame)game;
         if (desawarGame.isPlay()) {
            Intent intent = new Intent(holder.context, DesawarTurnaActivity.class);
            // The game id goes under a key read from string resources through the holder's
            // context.
            intent.putExtra(holder.context.getString(2131820673), desawarGame.getId());
            holder.context.startActivity(intent);
         } else {
            // shake the item and vibrate when the game cannot be played
            ObjectAnimator.ofFloat(view, "translationX", 0.0F, 25.0F, -25.0F, 25.0F, -25.0F, 15.0F, -15.0F, 6.0F, -6.0F, 0.0F).setDuration(700L).start();
            // Uses the static vibrator on DisawarActivity, which must already be set or this
            // throws NullPointerException; vibrates for 500 ms.
            DisawarActivity.vibrator.vibrate(500L);
         }
         break;
      }
      default: {
         DataStarlineGameList.Data.StarlineGame starlineGame = (DataStarlineGameList.Data.StarlineGame)game;
         if (starlineGame.isPlay()) {
            Intent intent = new Intent(holder.context, SLTurnamentActivity.class);
            intent.putExtra(holder.context.getString(2131820673), starlineGame.getId());
            holder.context.startActivity(intent);
         } else {
            ObjectAnimator.ofFloat(view, "translationX", 0.0F, 25.0F, -25.0F, 25.0F, -25.0F, 15.0F, -15.0F, 6.0F, -6.0F, 0.0F).setDuration(700L).start();
            // The starline branch vibrates through ResultsFragment's static vibrator instead,
            // under the same rule.
            ResultsFragment.vibrator.vibrate(500L);
         }
      }
      }

   }
}
