/*
 * Mutable holder for one open submenu's MenuBuilder, which DelayedHoverTask closes.
 */
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public final class OpenMenu {
    public MenuBuilder menu;
}
