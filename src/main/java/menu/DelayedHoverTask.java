package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.shimmer.CompatHelper;

/**
 * Runs after the hover delay: closes the submenu open below the hovered menu, then opens the
 * hovered item's submenu, if it has one.
 */
public final class DelayedHoverTask implements Runnable {
    public final CompatHelper owner;
    public final OpenMenu next;
    public final MenuItem item;
    public final MenuBuilder menu;

    public DelayedHoverTask(CompatHelper owner, OpenMenu next, MenuItem item, MenuBuilder menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
        // 4 is MenuBuilder.FLAG_KEEP_OPEN_ON_SUBMENU_OPENED.
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
