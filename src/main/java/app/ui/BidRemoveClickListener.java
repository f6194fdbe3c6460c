/*
 * Delete handler for one bid row. On click it finds the row's current adapter position, removes
 * the matching bid from the host screen's list, subtracts its points from the running total, hides
 * the list layout when it empties and notifies the screen's adapter. The mode code chooses which
 * screen the ClickHost target is cast to: 0 DesawarBPActivity, 1 PlayingActivity, any other value
 * SLBPActivity. All three branches run the same steps on their own screen's fields.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorix.market.activityclass.DesawarBPActivity;
import com.jalnorix.market.activityclass.PlayingActivity;
import com.jalnorix.market.activityclass.SLBPActivity;
import com.jalnorix.market.responseclass.DataDesawarBid;
import com.jalnorix.market.responseclass.DataPlaying;
import com.jalnorix.market.responseclass.DataStarlineBid;

import app.dispatch.ClickHost;

public final class BidRemoveClickListener implements View.OnClickListener {
   /**
    * Expected to be a ClickHost whose target is the screen for the mode.
    */
   public final Object holder;
   public final int position;
   public final int type;
   /**
    * Set only by the holder constructor; onClick dereferences it, so the listener must be built
    * through that constructor.
    */
   public RecyclerView.ViewHolder viewHolder;

   public BidRemoveClickListener(Object holder, int position, int type) {
      this.type = type;
      this.holder = holder;
      this.position = position;
   }

   // the row's holder gives the current position at click time
   public BidRemoveClickListener(Object holder, RecyclerView.ViewHolder viewHolder, int type) {
      this(holder, viewHolder.getAdapterPosition(), type);
      this.viewHolder = viewHolder;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0: {
         DesawarBPActivity activity = (DesawarBPActivity)((ClickHost)this.holder).target;
         // Worked example: with three bids, position 1 removes index 1, while position 3 or more
         // removes index 2.
         int index = activity.bidList.size();
         int position = this.viewHolder.getAdapterPosition();
         // a position past the end falls back to the last bid
         if (position - index >= 0) {
            index--;
         } else {
            index = position;
         }

         // Points are read before the removal, and Integer.parseInt throws NumberFormatException
         // if bid_points is not a whole number.
         int points = Integer.parseInt(((DataDesawarBid)activity.bidList.get(index)).getBid_points());
         activity.totalPoints -= points;
         activity.totalPointsText.setText("Total Points : " + activity.totalPoints);
         activity.bidList.remove(index);
         if (activity.bidList.size() == 0) {
            activity.bidListLayout.setVisibility(View.GONE);
         }

         activity.bidAdapter.notifyItemRemoved(position);
         // The balance passed on is wallet minus the new total, so removing a 50-point bid from a
         // 300 total with a 1000 wallet passes 750.
         activity.updateBalance(activity.walletPoints - activity.totalPoints);
         break;
      }
      case 1: {
         PlayingActivity activity = (PlayingActivity)((ClickHost)this.holder).target;
         int index = activity.bidList.size();
         int position = this.viewHolder.getAdapterPosition();
         if (position - index >= 0) {
            index--;
         } else {
            index = position;
         }

         // Same clamping and order as mode 0, on the playing screen's list.
         int points = Integer.parseInt(((DataPlaying)activity.bidList.get(index)).getBid_points());
         activity.totalPoints -= points;
         activity.totalPointsText.setText("Total Points : " + activity.totalPoints);
         activity.bidList.remove(index);
         if (activity.bidList.size() == 0) {
            activity.bidListLayout.setVisibility(View.GONE);
         }

         activity.bidAdapter.notifyItemRemoved(position);
         activity.updateBalance(activity.walletPoints - activity.totalPoints);
         break;
      }
      default: {
         SLBPActivity activity = (SLBPActivity)((ClickHost)this.holder).target;
         int index = activity.bidList.size();
         int position = this.viewHolder.getAdapterPosition();
         if (position - index >= 0) {
            index--;
         } else {
            index = position;
         }

         int points = Integer.parseInt(((DataStarlineBid)activity.bidList.get(index)).getBid_points());
         activity.totalPoints -= points;
         activity.totalPointsText.setText("Total Points : " + activity.totalPoints);
         activity.bidList.remove(index);
         if (activity.bidList.size() == 0) {
            activity.bidListLayout.setVisibility(View.GONE);
         }

         activity.bidAdapter.notifyItemRemoved(position);
         activity.updateBalance(activity.walletPoints - activity.totalPoints);
      }
      }

   }
}
