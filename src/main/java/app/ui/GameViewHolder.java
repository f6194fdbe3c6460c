/*
 * RecyclerView holder for a game row that caches the name, time, result, status, extra and
 * container views and keeps a reference to the adapter that created it. It hides the extra text
 * and two other text views once, at construction.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class GameViewHolder extends RecyclerView.ViewHolder {
   public final LinearLayout container;
   public final MaterialTextView gameNameText;
   public final GameAdapter parentAdapter;
   public final MaterialTextView resultText;
   public final MaterialTextView statusText;
   public final MaterialTextView timeText;
   public final MaterialTextView extraText;

   public GameViewHolder(GameAdapter parentAdapter, View view) {
      super(view);
      this.parentAdapter = parentAdapter;
      this.gameNameText = view.findViewById(2131296577);
      this.timeText = view.findViewById(2131296576);
      this.resultText = view.findViewById(2131296384);
      this.extraText = view.findViewById(2131297031);
      // Looked up only to be hidden; no field keeps this view or the one below.
      MaterialTextView firstHiddenText = view.findViewById(2131296582);
      this.statusText = view.findViewById(2131296579);
      MaterialTextView secondHiddenText = view.findViewById(2131296578);
      this.container = view.findViewById(2131296666);
      this.extraText.setVisibility(View.GONE);
      secondHiddenText.setVisibility(View.GONE);
      firstHiddenText.setVisibility(View.GONE);
   }
}
