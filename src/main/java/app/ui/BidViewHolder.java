/*
 * RecyclerView holder that looks up the digit, points, type and delete views once from the
 * inflated row, so BidAdapter's type 0 binding can set them without repeated lookups.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class BidViewHolder extends RecyclerView.ViewHolder {
   public final MaterialTextView digitText;
   public final ShapeableImageView deleteButton;
   public final MaterialTextView pointsText;
   public final MaterialTextView typeText;

   public BidViewHolder(View view) {
      super(view);
      this.digitText = view.findViewById(2131296503);
      this.pointsText = view.findViewById(2131296805);
      this.typeText = view.findViewById(2131296504);
      this.deleteButton = view.findViewById(2131296481);
   }
}
