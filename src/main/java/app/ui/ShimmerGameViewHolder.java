/*
 * RecyclerView holder for a game row with an image, two plain text views and two ShimmerTextViews,
 * whose shimmer starts once when the holder is built.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.shimmer.CompatHelper;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.romainpiel.shimmer.ShimmerTextView;

public final class ShimmerGameViewHolder extends RecyclerView.ViewHolder {
   public final ShapeableImageView imageView;
   public final MaterialTextView subtitleText;
   public final ShimmerTextView titleText;
   public final MaterialTextView detailText;
   public final ShimmerTextView shimmerText;

   public ShimmerGameViewHolder(View view) {
      super(view);
      this.titleText = view.findViewById(2131296577);
      this.subtitleText = view.findViewById(2131296581);
      this.imageView = view.findViewById(2131296580);
      this.detailText = view.findViewById(2131296458);
      this.shimmerText = view.findViewById(2131296679);
      // One CompatHelper drives both shimmer views, and since this runs in the constructor, the
      // shimmer is started per holder, not per bind.
      CompatHelper shimmer = new CompatHelper(1);
      shimmer.startShimmer(this.titleText);
      shimmer.startShimmer(this.shimmerText);
   }
}
