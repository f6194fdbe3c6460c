/*
 * Layout parameters for a child of a coordinator-style parent, adding a behavior, an anchor, a
 * keyline and inset edge settings to the usual margins. The attribute-set constructor reads these
 * values from positions in AttrIds.layoutParamAttrs. It can also create a LayoutBehavior from a
 * class name through reflection, caching the constructor in a per-thread map keyed by the resolved
 * name. Every constructor first sets the same defaults (-1 for the anchor and resource ids, 0 for
 * gravity, keyline and edges) and creates its own insetsRect. setBehavior swaps the behavior and
 * notifies the old and new ones; the inflating constructor makes the same attach call at its end.
 */
package app.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.attrs.AttrIds;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public LayoutBehavior behavior;
    public boolean behaviorSet;
    public int behaviorResId;
    public int anchorId;
    public int anchorGravity;
    public View anchorView;
    public int keyline;
    public int insetEdge;
    public boolean insetApplied;
    public final Rect insetsRect;
    public int dodgeInsetEdges;
    public View dependentView;
    public boolean touchTracked;
    public boolean nestedScrollTracked;
    public int heightOffset;
    public int widthOffset;
    /**
     * The same two values, a context and an attribute set, are later passed to newInstance in this
     * order.
     */
    private static final Class[] CONSTRUCTOR_PARAMS = {Context.class, AttributeSet.class};
    /**
     * Each thread gets its own map, so lookups need no locking. The map is created on the first
     * inflation that names a behavior in that thread.
     */
    private static final ThreadLocal<Map<String, Constructor>> CONSTRUCTORS = new ThreadLocal<>();

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so width and height both start as wrap content.
     */
    public CoordinatorLayoutParams() {
        super(-2, -2);
        this.behaviorSet = false;
        this.keyline = 0;
        this.anchorGravity = 0;
        this.anchorId = -1;
        this.behaviorResId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    /**
     * Type 0 reads touch tracking and type 1 nested-scroll tracking. Any other value returns
     * false, so isTracked(2) is false whatever the flags are.
     */
    public final boolean isTracked(int type) {
        if (type == 0) {
            return this.touchTracked;
        }
        return type != 1 ? false : this.nestedScrollTracked;
    }

    /**
     * Passing the instance already held does nothing, so no detach and attach pair fires on a
     * repeat call. Passing null detaches the old behavior and still sets behaviorSet to true.
     */
    public final void setBehavior(LayoutBehavior behavior) {
        LayoutBehavior oldBehavior = this.behavior;
        if (oldBehavior != behavior) {
            if (oldBehavior != null) {
                oldBehavior.onDetachedFromParams();
            }
            this.behavior = behavior;
            this.behaviorSet = true;
            if (behavior != null) {
                behavior.onAttachedToParams(this);
            }
        }
    }

    /**
     * Inflation constructor: reads the keyline, anchor, gravity and edge values from the attribute
     * set, then builds the behavior named there, if any.
     */
    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.behaviorSet = false;
        this.keyline = 0;
        this.anchorGravity = 0;
        this.anchorId = -1;
        this.behaviorResId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AttrIds.layoutParamAttrs);
        // These indices are positions in AttrIds.layoutParamAttrs, not attribute ids.
        // Index 0 (android:layout_gravity) has no field here.
        this.keyline = obtainStyledAttributes.getInteger(6, -1);
        // A missing anchor gives -1, the same as the default above. The keyline, however, falls
        // back to -1 here, while the other constructors leave it at 0.
        this.anchorId = obtainStyledAttributes.getResourceId(1, -1);
        this.anchorGravity = obtainStyledAttributes.getInteger(2, 0);
        this.insetEdge = obtainStyledAttributes.getInt(5, 0);
        this.dodgeInsetEdges = obtainStyledAttributes.getInt(4, 0);
        // behaviorSet is true whenever the attribute is present, even if its string is empty; in
        // that case behavior stays null.
        this.behaviorSet = obtainStyledAttributes.hasValue(3);
        if (behaviorSet) {
            String className = obtainStyledAttributes.getString(3);
            LayoutBehavior behavior = null;
            if (!TextUtils.isEmpty(className)) {
                // Relative class names are resolved against the app package or the widget package
                if (className.startsWith(".")) {
                    className = context.getPackageName() + className;
                } else if (className.indexOf('.') < 0) {
                    // A bare name with no dot, such as "MyBehavior", gets the package of
                    // CoordinatorLayout in front of it. A name with a dot anywhere but the start
                    // is used as is.
                    String widgetPackage = CoordinatorLayout.class.getPackage().getName();
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        className = widgetPackage + '.' + className;
                    }
                }
                try {
                    // Behavior constructors are cached per thread by class name
                    ThreadLocal threadLocal = CONSTRUCTORS;
                    Map map = (Map) threadLocal.get();
                    if (map == null) {
                        map = new HashMap();
                        threadLocal.set(map);
                    }
                    // The key is the resolved name, so ".X" and the full name it expands to share
                    // one cache entry.
                    Constructor constructor = (Constructor) map.get(className);
                    if (constructor == null) {
                        // The class is loaded without initializing it. It needs a public
                        // constructor matching CONSTRUCTOR_PARAMS, which is called with the
                        // context and attributes.
                        constructor = Class.forName(className, false, context.getClassLoader()).getConstructor(CONSTRUCTOR_PARAMS);
                        // Turns off Java access checks, so newInstance does not fail with an
                        // access error, for example when the class itself is not public.
                        constructor.setAccessible(true);
                        map.put(className, constructor);
                    }
                    // Each inflation creates a new behavior instance; only the constructor is
                    // reused from the cache.
                    behavior = (LayoutBehavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure, from a class that cannot be found to an exception thrown inside
                    // the constructor, is rethrown unchecked with the resolved name. This stops
                    // inflation of the layout.
                    throw new RuntimeException("Could not inflate Behavior subclass " + className, e);
                }
            }
            this.behavior = behavior;
        }
        // The TypedArray is recycled once all reads are done and before the behavior is notified.
        obtainStyledAttributes.recycle();
        LayoutBehavior behavior = this.behavior;
        if (behavior != null) {
            // The behavior was assigned to the field directly, so attach is called here instead of
            // going through setBehavior.
            behavior.onAttachedToParams(this);
        }
    }

    /**
     * Copy constructors keep only what the superclass copies. Behavior, anchor, keyline and edges
     * go back to the defaults instead of being taken from the source.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
        super(coordinatorLayoutParams);
        this.behaviorSet = false;
        this.keyline = 0;
        this.anchorGravity = 0;
        this.anchorId = -1;
        this.behaviorResId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.behaviorSet = false;
        this.keyline = 0;
        this.anchorGravity = 0;
        this.anchorId = -1;
        this.behaviorResId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    /**
     * A plain LayoutParams supplies only width and height, so the margins start at zero.
     */
    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.behaviorSet = false;
        this.keyline = 0;
        this.anchorGravity = 0;
        this.anchorId = -1;
        this.behaviorResId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }
}
