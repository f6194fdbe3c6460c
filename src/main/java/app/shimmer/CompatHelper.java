/*
 * Wraps one delegate object and acts for it through many listener and compat interfaces. The int
 * type set by each constructor picks the branch in perform, onApplyWindowInsets and toString. Each
 * interface method casts delegate to the one class it expects, so an instance must only be used
 * through methods matching what it was built around, or the cast throws ClassCastException.
 * Content methods go through a platform ContentInfo or ContentInfo.Builder, the hover methods post
 * and cancel delayed submenu tasks on a PopupMenuHost handler, and startShimmer starts a shimmer
 * once its ShimmerTextView is set up.
 */
package app.shimmer;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.romainpiel.shimmer.ShimmerTextView;
import com.romainpiel.shimmer.ShimmerViewHelper.AnimationSetupCallback;

import events.EventCallback;

import fragments.FragmentListener;

import insets.InsetsCallback;
import insets.InsetsHost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import menu.DelayedHoverTask;
import menu.OpenMenu;
import menu.PopupMenuHost;

import tasks.PendingTask;

import viewcompat.ContentBuilder;
import viewcompat.ContentBuilderImpl;
import viewcompat.ContentData;

import views.ViewCallback;

public class CompatHelper implements AnimationSetupCallback, FragmentListener, Iterable, ContentBuilder, ContentData, OnApplyWindowInsetsListener, AccessibilityViewCommand, EventCallback, ViewCallback, MenuItemHoverListener {

    /**
     * Fixed at construction: perform tests for 15, onApplyWindowInsets for 14, and toString for 2,
     * 3 and 7.
     */
    public final int type;
    /**
     * For the shimmer path it holds the running ObjectAnimator; startShimmer treats null as not
     * running.
     */
    public Object delegate;

    public CompatHelper(int type) {
        this.type = type;
    }

    public CompatHelper(int type, Object obj) {
        this.type = type;
        this.delegate = obj;
    }

    /**
     * Builds a type-10 instance around a platform CollectionItemInfo. The platform call takes row
     * index, row span, column index, column span, so the arguments are reordered, and its selected
     * flag is always false.
     */
    public static CompatHelper obtainCollectionItemInfo(
            int rowIndex, int columnIndex, int rowSpan, int columnSpan, boolean heading) {
        CompatHelper compat =

                new CompatHelper(10, AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex, rowSpan, columnIndex, columnSpan, heading, false));
        return compat;
    }

    /**
     * Needs a ContentInfo delegate, as the ContentInfo constructor sets; getFlags and getSource
     * have the same rule.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.delegate).getClip();
    }

    /**
     * Finds the hovered menu among the open menus and, if it is there, posts a DelayedHoverTask to
     * run 200 ms later with that menu as its token.
     */
    @Override
    public void onItemHoverEnter(MenuBuilder new_icon, MenuItem onfinish) {
        PopupMenuHost manager = (PopupMenuHost) this.delegate;
        // A null token removes every pending callback, so an earlier hover task is dropped even
        // when this hover ends in no new task.
        manager.handler.removeCallbacksAndMessages(null);
        int indexOfIcon = -1;
        for (int j = 0, z = manager.openMenus.size(); j < z; j++) {
            if (new_icon == ((OpenMenu) manager.openMenus.get(j)).menu) {
                indexOfIcon = j;
                break;
            }
        }

        if (indexOfIcon == -1) {
            return;
        }

        // The task gets the menu one level deeper, or null when the hovered one is last; e.g.
        // hovering index 0 of two open menus passes index 1.
        int nextIcon = indexOfIcon + 1;
        OpenMenu next = null;
        if (nextIcon < manager.openMenus.size()) {
            next = (OpenMenu) manager.openMenus.get(nextIcon);
        }

        DelayedHoverTask runnable = new DelayedHoverTask(this, next, onfinish, new_icon);
        // Using the menu as token lets onItemHoverExit cancel just this task.
        manager.handler.postAtTime(runnable, new_icon, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Accessibility dismiss action: type 15 dismisses through a SwipeDismissBehavior, any other
     * type closes a DrawerLayout; the result says whether the view was acted on.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        switch (this.type) {
            case 15: {
                SwipeDismissBehavior it = (SwipeDismissBehavior) this.delegate;
                boolean animating = it.canSwipeDismissView(view);
                if (animating) {
                    boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
                    // swipeDirection has no public getter: the behavior's default, SWIPE_DIRECTION_ANY (2), is used.
                    int direction = 2;
                    int out;
                    // With direction 2 neither test holds, so the view moves right by its own
                    // width, e.g. a 300 px wide view shifts by +300.
                    if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
                        out = -view.getWidth();
                    } else {
                        out = view.getWidth();
                    }
                    ViewCompat.offsetLeftAndRight(view, out);
                    // The view is made fully transparent before the listener, if one is set, hears
                    // of the dismissal.
                    view.setAlpha(0.0f);
                    SwipeDismissBehavior.OnDismissListener listener = it.getListener();
                    if (listener != null) {
                        listener.onDismiss(view);
                    }
                }
                return animating;
            }
            default: {
                DrawerLayout drawerLayout = (DrawerLayout) this.delegate;
                boolean dismissed = false;
                // A drawer locked open is left open and the method reports false.
                if (drawerLayout.isDrawerOpen(view)) {
                    if (drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                        dismissed = true;
                        drawerLayout.closeDrawer(view);
                    }
                }
                return dismissed;
            }
        }
    }

    /**
     * Builds the platform ContentInfo, then copies its clip, source, flags, link URI and extras
     * into a new ContentInfoCompat.
     */
    @Override
    public ContentInfoCompat build() {
        ContentInfo info = ((ContentInfo.Builder) this.delegate).build();
        return new ContentInfoCompat.Builder(info.getClip(), info.getSource()).setFlags(info.getFlags()).setLinkUri(info.getLinkUri()).setExtras(info.getExtras()).build();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.delegate;
    }

    /**
     * Needs a ContentInfo.Builder delegate, as the (ClipData, int) constructor sets; setFlags and
     * setExtras have the same rule.
     */
    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) this.delegate).setLinkUri(linkUri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) this.delegate).setFlags(flags);
    }

    /**
     * Needs a List delegate and iterates it directly.
     */
    @Override
    public Iterator iterator() {
        return ((List) this.delegate).iterator();
    }

    /**
     * Removes only tasks posted with this menu as token; tasks for other menus stay queued.
     */
    @Override
    public void onItemHoverExit(MenuBuilder new_icon, MenuItem onfinish) {
        ((PopupMenuHost) this.delegate).handler.removeCallbacksAndMessages(new_icon);
    }

    public AccessibilityNodeInfoCompat getInputContentProvider(int i) {
        return null;
    }

    public AccessibilityNodeInfoCompat getDragContentProvider(int i) {
        return null;
    }

    /**
     * Type 14 updates an AppBarLayout's drawing state, any other type replaces an InsetsHost's
     * bottom-sheet callback; both return the insets unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (this.type) {
            case 14: {
                AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
                WindowInsetsCompat appliedInsets;
                // Insets count only when the app bar fits system windows; otherwise the top inset
                // is taken as 0.
                if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
                    appliedInsets = insets;
                } else {
                    appliedInsets = null;
                }
                // AppBarLayout's lastInsets is private: its compare-and-store is left out.
                {
                    boolean willDraw = true;
                    // Drawing is on only with a status bar foreground and a positive top inset:
                    // top inset 24 with a foreground enables it, top inset 0 disables it.
                    if (appBarLayout.getStatusBarForeground() == null || (appliedInsets != null ? appliedInsets.getSystemWindowInsetTop() : 0) <= 0) {
                        willDraw = false;
                    }
                    appBarLayout.setWillNotDraw(!willDraw);
                    appBarLayout.requestLayout();
                }
                return insets;
            }

            default: {
                // Replaces the previous insets callback with one built from the new insets.
                InsetsHost host = (InsetsHost) this.delegate;
                InsetsCallback previous = host.insetsCallback;
                // Removing the old callback first keeps at most one of these callbacks registered
                // on the owner.
                if (previous != null) {
                    host.owner.removeBottomSheetCallback(previous);
                }
                InsetsCallback callback = new InsetsCallback(host.content, insets);
                host.insetsCallback = callback;
                host.owner.addBottomSheetCallback(callback);
                return insets;
            }
        }
    }

    /**
     * Turns the argument's InputContentInfoCompat into a ContentInfoCompat with source 2 and hands
     * it to the View held here. It returns true only when nothing comes back, since
     * ViewCompat.performReceiveContent returns the unconsumed remainder or null.
     */
    public boolean performReceiveContent(CompatHelper inputContentInfoCompat, int i, Bundle bundle) {
        // Flag bit 1 asks for a read permission grant; it is honored only from API 25, and a
        // failed request ends the call with false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (i & 1) != 0) {
            try {
                ((InputContentInfoCompat) inputContentInfoCompat.delegate).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            InputContentInfo inputContentInfo = (InputContentInfo) ((InputContentInfoCompat) inputContentInfoCompat.delegate).unwrap();
            // The caller's bundle is copied rather than changed before the platform
            // InputContentInfo is put in it.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }

        ClipData clipData = new ClipData(((InputContentInfoCompat) inputContentInfoCompat.delegate).getDescription(),
                new ClipData.Item(((InputContentInfoCompat) inputContentInfoCompat.delegate).getContentUri()));

        ContentBuilder builder;
        // From API 31 a type-6 instance over the platform builder is used; below that, the library
        // builder gets the same clip and source 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new CompatHelper(clipData, 2);
        } else {
            ContentBuilderImpl builderImpl = new ContentBuilderImpl();
            builderImpl.clip = clipData;
            builderImpl.source = 2;
            builder = builderImpl;
        }

        builder.setLinkUri(((InputContentInfoCompat) inputContentInfoCompat.delegate).getLinkUri());
        builder.setExtras(bundle);
        ContentInfoCompat build = builder.build();

        return ViewCompat.performReceiveContent((View) this.delegate, build) == null;
    }

    public boolean performPrivateCommand(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Does nothing while an animator runs. Otherwise the PendingTask runs at once, or, if the view
     * is not set up, is handed to the view inside a type-0 instance whose onSetupAnimation runs
     * it.
     */
    public void startShimmer(ShimmerTextView view) {
        ObjectAnimator objectAnimator = (ObjectAnimator) this.delegate;
        if (objectAnimator != null && objectAnimator.isRunning()) {
            return;
        }

        PendingTask task = new PendingTask(this, view, 3, false);
        if (!view.isSetUp()) {
            view.setAnimationSetupCallback(new CompatHelper(0, task));
            return;
        }

        task.run();
    }

    /**
     * Needs a Runnable delegate, as startShimmer sets; the view argument is ignored.
     */
    @Override
    public void onSetupAnimation(View t) {
        ((Runnable) delegate).run();
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.delegate).setExtras(bundle);
    }

    /**
     * Types 2 and 3 append the held Glide fragment, type 7 wraps the ContentInfo's own text, and
     * other types fall back to Object's form.
     */
    @Override
    public String toString() {
        switch (type) {
            case 2: {
                return super.toString() + "{fragment=" + ((RequestManagerFragment) this.delegate) + "}";
            }
            case 3: {

                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.delegate) + "}";
            }
            case 7: {
                return "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
            }
        }
        return super.toString();
    }

    /**
     * Type 6 holds a new platform ContentInfo.Builder, a class present from API 31.
     */
    public CompatHelper(ClipData clip, int source) {
        this.type = 6;
        this.delegate = new ContentInfo.Builder(clip, source);
    }

    /**
     * A null ContentInfo fails here with NullPointerException instead of at a later call.
     */
    public CompatHelper(ContentInfo wrapped) {
        this.type = 7;
        Objects.requireNonNull(wrapped);
        this.delegate = wrapped;
    }

    /**
     * Type 9: each SDK branch builds a WindowInsetsControllerCompat from the window and its decor
     * view.
     */
    public CompatHelper(Window window) {
        this.type = 9;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            this.delegate = controller;
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.delegate = new WindowInsetsControllerCompat(window, window.getDecorView());
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.delegate = new WindowInsetsControllerCompat(window, window.getDecorView());
        } else {
            this.delegate = new WindowInsetsControllerCompat(window, window.getDecorView());
        }
    }

    public CompatHelper(WindowInsetsController insetsController) {
        this.type = 9;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.delegate = WindowInsetsControllerCompat.toWindowInsetsControllerCompat(insetsController);
            return;
        }

        this.delegate = WindowInsetsControllerCompat.toWindowInsetsControllerCompat(insetsController);
    }

    public CompatHelper() {
        this.type = 11;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.delegate = new AccessibilityNodeProviderCompat().getProvider();
            return;
        }

        this.delegate = new AccessibilityNodeProviderCompat().getProvider();
    }

    public CompatHelper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.type = 13;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.delegate = new InputContentInfoCompat(contentUri, description, linkUri);
            return;
        }

        this.delegate = new InputContentInfoCompat(contentUri, description, linkUri);
    }

    public CompatHelper(EditText editText) {
        this.type = 19;
    }

    public CompatHelper(TextView textView) {
        this.type = 20;
    }
}
