/*
 * Holds the attribute id arrays that styled-attribute lookups read by index position.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] pairAttrs = {2130903602, 2130903965};
    public static final int[] layoutParamAttrs = {android.R.attr.layout_gravity, 2130903617, 2130903618, 2130903619, 2130903668, 2130903678, 2130903679};
}
