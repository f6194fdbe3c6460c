/*
 * Caches the digit, points, type and delete views of one starline row.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;

public final class StarlineViewHolder extends RecyclerView.ViewHolder {
   public final MaterialTextView digitText;
   public final ShapeableImageView deleteButton;
   public final MaterialTextView pointsText;
   public final MaterialTextView typeText;

   /**
    * Views are found once per holder; any id the inflated layout lacks leaves that field null.
    */
   public StarlineViewHolder(View view) {
      super(view);
      this.digitText = view.findViewById(R.id.digit_text);
      this.pointsText = view.findViewById(R.id.points_text);
      this.typeText = view.findViewById(R.id.type_text);
      this.deleteButton = view.findViewById(R.id.delete_button);
   }
}
