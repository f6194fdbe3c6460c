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
      this.gameNameText = (MaterialTextView)view.findViewById(2131296577);
      this.timeText = (MaterialTextView)view.findViewById(2131296576);
      this.resultText = (MaterialTextView)view.findViewById(2131296384);
      this.extraText = (MaterialTextView)view.findViewById(2131297031);
      MaterialTextView firstHiddenText = (MaterialTextView)view.findViewById(2131296582);
      this.statusText = (MaterialTextView)view.findViewById(2131296579);
      MaterialTextView secondHiddenText = (MaterialTextView)view.findViewById(2131296578);
      this.container = (LinearLayout)view.findViewById(2131296666);
      this.extraText.setVisibility(8);
      secondHiddenText.setVisibility(8);
      firstHiddenText.setVisibility(8);
   }
}
