/*
 * Declares what a shimmer view offers: a setup callback and a shimmering switch.
 */
package app.shimmer;

import com.romainpiel.shimmer.ShimmerViewHelper.AnimationSetupCallback;

public interface ShimmerView {

    void setAnimationSetupCallback(AnimationSetupCallback animationSetupCallback);

    void setShimmering(boolean shimmering);
}
