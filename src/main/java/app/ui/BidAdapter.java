/*
 * RecyclerView adapter that shows one list of pending bids in one of three layouts, chosen once by
 * the type code: 0 for DataDesawarBid rows, 1 for DataPlaying rows and any other value for
 * DataStarlineBid rows. onCreateViewHolder picks the holder class from that code. onBindViewHolder
 * casts the item at the position to the matching data class, fills the holder from its game_type,
 * and attaches a BidRemoveClickListener carrying the host and a mode code 0, 1 or 2. The list is
 * not copied, so changes made to it elsewhere show after a notify call.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ClickHost;

import com.jalnorix.market.responseclass.DataDesawarBid;
import com.jalnorix.market.responseclass.DataPlaying;
import com.jalnorix.market.responseclass.DataStarlineBid;

import java.util.ArrayList;

public final class BidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Items must match the data class for the type code, since binding casts them without checks.
    */
   public final ArrayList bids;
   /**
    * Cast to ClickHost when a row's delete listener is built.
    */
   public final Object host;
   // 0: desawar bids, 1: playing bids, otherwise starline bids
   public final int type;

   public BidAdapter(ArrayList bids, Object host, int type) {
      this.type = type;
      this.bids = bids;
      this.host = host;
   }

   @Override
   public final int getItemCount() {
      int count;
      switch(this.type) {
      case 0:
         count = this.bids.size();
         break;
      case 1:
         count = this.bids.size();
         break;
      default:
         count = this.bids.size();
      }

      return count;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      Object host = this.host;
      ArrayList bids = this.bids;
      BidRemoveClickListener listener;
      switch(this.type) {
      case 0: {
         BidViewHolder holder = (BidViewHolder)viewHolder;
         DataDesawarBid bid = (DataDesawarBid)bids.get(position);
         String points = bid.getBid_points();
         holder.pointsText.setText(points);
         String gameType = bid.getGame_type();
         // Switching on a String throws NullPointerException when game_type is null; any value not
         // listed leaves the type and digit text as they were.
         switch(gameType) {
         case "left_digit":
            holder.typeText.setText("Left Digit");
            holder.digitText.setText(bid.getLeft_digit());
            break;
         case "right_digit":
            holder.typeText.setText("Right Digit");
            holder.digitText.setText(bid.getRight_digit());
            break;
         case "jodi_digit":
            holder.typeText.setText("Jodi Digit");
            // Jodi joins the two digit strings, so left 4 and right 7 show as 47.
            holder.digitText.setText(bid.getLeft_digit() + bid.getRight_digit());
            break;
         default:
            break;
         }

         // Mode 0 tells the listener to treat the host's target as a DesawarBPActivity;
         // setOnClickListener replaces any listener from an earlier bind of this holder.
         listener = new BidRemoveClickListener((ClickHost)host, holder, 0);
         holder.deleteButton.setOnClickListener(listener);
         break;
      }
      case 1: {
         PlayingViewHolder holder = (PlayingViewHolder)viewHolder;
         DataPlaying playing = (DataPlaying)bids.get(position);
         String points = playing.getBid_points();
         holder.pointsText.setText(points);
         holder.sessionText.setText(playing.getSession());
         String gameType = playing.getGame_type();
         switch(gameType) {
         // Full sangam fills both label and value pairs and hides the session row and layout.
         case "full_sangam":
            holder.firstLabelText.setText("Open Panna");
            holder.secondLabelText.setText("Close Panna");
            holder.sessionRow.setVisibility(View.GONE);
            holder.sessionLayout.setVisibility(View.GONE);
            holder.firstValueText.setText(playing.getOpen_panna());
            holder.secondValueText.setText(playing.getClose_panna());
            break;
         case "triple_panna":
            holder.firstLabelText.setText("Triple Panna");
            holder.secondValueLayout.setVisibility(View.GONE);
            // Any session other than open, in any letter case, is treated as the close session, so
            // its close panna is shown.
            if (playing.getSession().equalsIgnoreCase("open")) {
               holder.firstValueText.setText(playing.getOpen_panna());
            } else {
               holder.firstValueText.setText(playing.getClose_panna());
            }
            break;
         case "double_panna":
            holder.firstLabelText.setText("Double Panna");
            holder.secondValueLayout.setVisibility(View.GONE);
            if (playing.getSession().equalsIgnoreCase("open")) {
               holder.firstValueText.setText(playing.getOpen_panna());
            } else {
               holder.firstValueText.setText(playing.getClose_panna());
            }
            break;
         case "single_panna":
            holder.firstLabelText.setText("Single Panna");
            holder.secondValueLayout.setVisibility(View.GONE);
            if (playing.getSession().equalsIgnoreCase("open")) {
               holder.firstValueText.setText(playing.getOpen_panna());
            } else {
               holder.firstValueText.setText(playing.getClose_panna());
            }
            break;
         case "single_digit":
            // Single digit shows the open or close digit instead of a panna.
            holder.secondValueLayout.setVisibility(View.GONE);
            holder.firstLabelText.setText("Single Digit");
            if (playing.getSession().equalsIgnoreCase("open")) {
               holder.firstValueText.setText(playing.getOpen_digit());
            } else {
               holder.firstValueText.setText(playing.getClose_digit());
            }
            break;
         case "jodi_digit":
            holder.secondValueLayout.setVisibility(View.GONE);
            holder.sessionRow.setVisibility(View.GONE);
            holder.sessionLayout.setVisibility(View.GONE);
            holder.firstLabelText.setText("Jodi Digit");
            // Jodi concatenates the open and close digits into one value and hides the session
            // views.
            holder.firstValueText.setText(playing.getOpen_digit() + playing.getClose_digit());
            break;
         case "half_sangam":
            // Half sangam fills both pairs: an open session shows open digit with close panna, and
            // any other session shows open panna with close digit.
            if (playing.getSession().equalsIgnoreCase("open")) {
               holder.firstValueText.setText(playing.getOpen_digit());
               holder.secondValueText.setText(playing.getClose_panna());
               holder.firstLabelText.setText("Open Digit");
               holder.secondLabelText.setText("Close Panna");
            } else {
               holder.firstValueText.setText(playing.getOpen_panna());
               holder.secondValueText.setText(playing.getClose_digit());
               holder.firstLabelText.setText("Open Panna");
               holder.secondLabelText.setText("Close Digit");
            }
            break;
         default:
            break;
         }

         // Mode 1 pairs with the PlayingActivity branch of the listener.
         listener = new BidRemoveClickListener((ClickHost)host, holder, 1);
         holder.deleteButton.setOnClickListener(listener);
         break;
      }
      default: {
         StarlineViewHolder holder = (StarlineViewHolder)viewHolder;
         DataStarlineBid bid = (DataStarlineBid)bids.get(position);
         String points = bid.getBid_points();
         holder.pointsText.setText(points);
         String gameType = bid.getGame_type();
         // Triple, double and single panna all show the bid's panna; only single digit reads the
         // digit field.
         switch(gameType) {
         case "triple_panna":
            holder.typeText.setText("Triple Panna");
            holder.digitText.setText(bid.getPanna());
            break;
         case "double_panna":
            holder.typeText.setText("Double Panna");
            holder.digitText.setText(bid.getPanna());
            break;
         case "single_digit":
            holder.typeText.setText("Single Digit");
            holder.digitText.setText(bid.getDigit());
            break;
         case "single_panna":
            holder.typeText.setText("Single Panna");
            holder.digitText.setText(bid.getPanna());
            break;
         default:
            break;
         }

         // The default adapter type maps to listener mode 2, which the listener's default branch
         // handles.
         listener = new BidRemoveClickListener((ClickHost)host, holder, 2);
         holder.deleteButton.setOnClickListener(listener);
      }
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      int layout;
      View view;
      RecyclerView.ViewHolder holder;
      switch(this.type) {
      case 0:
         layout = 2131493012;
         view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
         holder = new BidViewHolder(view);
         break;
      case 1:
         layout = 2131493008;
         view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
         holder = new PlayingViewHolder(view);
         break;
      default:
         // Starline rows inflate the same layout as type 0 but bind it through StarlineViewHolder.
         layout = 2131493012;
         view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
         holder = new StarlineViewHolder(view);
      }

      return holder;
   }

   /**
    * Rebinds every row and runs no item animations, unlike notifyItemRemoved.
    */
   public final void refresh() {
      notifyDataSetChanged();
   }
}
