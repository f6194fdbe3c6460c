package app.behavior;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A behavior that CoordinatorLayoutParams inflates by class name; subclasses need a public
 * (Context, AttributeSet) constructor.
 */
public abstract class LayoutBehavior {

    public LayoutBehavior(Context context, AttributeSet attributeSet) {
    }

    public void onAttachedToParams(CoordinatorLayoutParams params) {
    }

    public void onDetachedFromParams() {
    }
}
