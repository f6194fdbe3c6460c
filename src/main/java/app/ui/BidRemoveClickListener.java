package app.ui;

import android.view.View;

import com.jalnorix.market.activityclass.DesawarBPActivity;
import com.jalnorix.market.activityclass.PlayingActivity;
import com.jalnorix.market.activityclass.SLBPActivity;
import com.jalnorix.market.responseclass.DataDesawarBid;
import com.jalnorix.market.responseclass.DataPlaying;
import com.jalnorix.market.responseclass.DataStarlineBid;

import k.n_2;

public final class BidRemoveClickListener implements View.OnClickListener {
   public final Object holder;
   public final int position;
   public final int type;

   public BidRemoveClickListener(Object holder, int position, int type) {
      this.type = type;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0: {
         DesawarBPActivity activity = (DesawarBPActivity)((n_2)this.holder).b;
         int index = activity.bidList.size();
         int position = this.position;
         // a position past the end falls back to the last bid
         if (position - index >= 0) {
            index--;
         } else {
            index = position;
         }

         int points = Integer.parseInt(((DataDesawarBid)activity.bidList.get(index)).getBid_points());
         activity.totalPoints -= points;
         activity.totalPointsText.setText("Total Points : " + activity.totalPoints);
         activity.bidList.remove(index);
         if (activity.bidList.size() == 0) {
            activity.bidLayout.setVisibility(8);
         }

         activity.bidAdapter.a.c(position);
         activity.updateBalance(activity.walletPoints - activity.totalPoints);
         break;
      }
      case 1: {
         PlayingActivity activity = (PlayingActivity)((n_2)this.holder).b;
         int index = activity.bidList.size();
         int position = this.position;
         if (position - index >= 0) {
            index--;
         } else {
            index = position;
         }

         int points = Integer.parseInt(((DataPlaying)activity.bidList.get(index)).getBid_points());
         activity.totalPoints -= points;
         activity.totalPointsText.setText("Total Points : " + activity.totalPoints);
         activity.bidList.remove(index);
         if (activity.bidList.size() == 0) {
            activity.bidLayout.setVisibility(8);
         }

         activity.bidAdapter.a.c(position);
         activity.updateBalance(activity.walletPoints - activity.totalPoints);
         break;
      }
      default: {
         SLBPActivity activity = (SLBPActivity)((n_2)this.holder).b;
         int index = activity.bidList.size();
         int position = this.position;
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
            activity.bidLayout.setVisibility(8);
         }

         activity.bidAdapter.a.c(position);
         activity.updateBalance(activity.walletPoints - activity.totalPoints);
      }
      }

   }
}
