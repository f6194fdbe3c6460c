package menu;

import android.os.Handler;

import java.util.List;

/**
 * A cascading popup's hover state: the handler that delays submenu changes and the menus open now,
 * outermost first.
 */
public final class PopupMenuHost {
    public Handler handler;
    public List<OpenMenu> openMenus;
}
