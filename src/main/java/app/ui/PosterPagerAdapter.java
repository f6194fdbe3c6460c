/*
 * Supplies one full-size ImageView per image URL to a ViewPager, loading each image with Glide.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

// pages of the home poster slider, one image per URL
public final class PosterPagerAdapter extends PagerAdapter {
   public final Context context;
   public final String[] imageUrls;

   public PosterPagerAdapter(Context context, String[] imageUrls) {
      this.context = context;
      this.imageUrls = imageUrls;
   }

   @Override
   public final int getCount() {
      return this.imageUrls.length;
   }

   @Override
   public final boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the page view itself as its key, so an identity check is enough.
      return view == object;
   }

   @Override
   public final Object instantiateItem(ViewGroup container, int position) {
      ImageView imageView = new ImageView(this.context);
      // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      Glide.with(this.context).load(this.imageUrls[position]).into(imageView);
      // The view is added to the container here, as PagerAdapter requires, and destroyItem removes
      // it again.
      container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      return imageView;
   }

   @Override
   public final void destroyItem(ViewGroup container, int position, Object object) {
      // The key is the ImageView itself, so it can be removed directly.
      container.removeView((View)object);
   }
}
