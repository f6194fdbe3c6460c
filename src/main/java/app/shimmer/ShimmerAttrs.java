/*
 * Exposes a fixed one-element int array as a shared constant.
 */
package app.shimmer;

public abstract class ShimmerAttrs {
    public static final int[] SHIMMER_ATTRS = {2130903891};
}
