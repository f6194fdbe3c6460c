/*
 * Cleans up after a shimmer run: when the animator ends, the text view's shimmering flag is
 * cleared, a redraw is scheduled, and the helper's animator reference is nulled so startShimmer
 * can start again.
 */
package app.shimmer;

import android.animation.Animator;

import com.romainpiel.shimmer.ShimmerTextView;

import tasks.PendingTask;

public final class ShimmerAnimatorListener implements Animator.AnimatorListener {

    public final PendingTask target;

    public ShimmerAnimatorListener(PendingTask target) {
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The task's first field must be the ShimmerTextView and its second the CompatHelper, or
        // the casts fail.
        PendingTask receiver = target;

        ((ShimmerTextView) receiver.first).setShimmering(false);
        ((ShimmerTextView) receiver.first).postInvalidateOnAnimation();
        ((CompatHelper) receiver.second).delegate = null;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }
}
