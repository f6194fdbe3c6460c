/*
 * Holds the views of one played-entry row so that binding code can set them without repeated
 * lookups. These are the points and session texts, two label and value pairs, the layouts around
 * the session and the second value, and a delete button.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;

public final class PlayingViewHolder extends RecyclerView.ViewHolder {
   public final MaterialTextView pointsText;
   public final MaterialTextView sessionText;
   public final MaterialTextView firstLabelText;
   public final MaterialTextView secondLabelText;
   public final MaterialTextView firstValueText;
   public final MaterialTextView secondValueText;
   public final View sessionRow;
   public final View sessionLayout;
   public final View secondValueLayout;
   public final ShapeableImageView deleteButton;

   /**
    * Each lookup runs once per holder. findViewById returns null when the inflated layout lacks an
    * id, so the row layout must define all ten.
    */
   public PlayingViewHolder(View view) {
      super(view);
      this.pointsText = view.findViewById(R.id.points_text);
      this.sessionText = view.findViewById(R.id.session_text);
      this.firstLabelText = view.findViewById(R.id.first_label_text);
      this.secondLabelText = view.findViewById(R.id.second_label_text);
      this.firstValueText = view.findViewById(R.id.first_value_text);
      this.secondValueText = view.findViewById(R.id.second_value_text);
      this.sessionRow = view.findViewById(R.id.session_row);
      this.sessionLayout = view.findViewById(R.id.session_layout);
      this.secondValueLayout = view.findViewById(R.id.second_value_layout);
      this.deleteButton = view.findViewById(R.id.delete_button);
   }
}
