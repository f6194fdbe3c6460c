package tasks;

import android.animation.ObjectAnimator;

import app.shimmer.CompatHelper;
import app.shimmer.ShimmerAnimatorListener;

import com.romainpiel.shimmer.ShimmerTextView;

/**
 * Starts the shimmer on a laid-out view: sweeps its gradient from left to right once a second,
 * repeating, and keeps the animator in the owner until it ends.
 */
public final class PendingTask implements Runnable {
    /** The ShimmerTextView. */
    public final Object first;
    /** The CompatHelper that owns the animator. */
    public final Object second;

    public PendingTask(CompatHelper owner, ShimmerTextView view, int kind, boolean flag) {
        this.first = view;
        this.second = owner;
    }

    @Override
    public void run() {
        ShimmerTextView view = (ShimmerTextView) first;
        view.setShimmering(true);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "gradientX", 0.0f, view.getWidth());
        // -1 is ValueAnimator.INFINITE.
        animator.setRepeatCount(-1);
        animator.setDuration(1000);
        animator.addListener(new ShimmerAnimatorListener(this));
        ((CompatHelper) second).delegate = animator;
        animator.start();
    }
}
