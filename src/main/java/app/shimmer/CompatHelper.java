package app.shimmer;

import accessibility.AccessibilityCommand;
import accessibility.NodeInfoWrapper;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderBase;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.romainpiel.shimmer.ShimmerTextView;

import compat.LegacyController;

import events.EventCallback;

import fragments.FragmentListener;
import fragments.PageFragment;
import fragments.ScreenFragment;

import inputcontent.InputContent;
import inputcontent.InputContentApi25;

import insets.InsetsCallback;
import insets.InsetsHost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import menu.DelayedHoverTask;
import menu.MenuEntry;
import menu.MenuModel;
import menu.OpenMenu;
import menu.PopupMenuHost;

import sequences.ItemSource;

import support.EditTextHelper;

import swipe.DismissListener;

import tasks.PendingTask;

import text.TextViewHelper;

import transcode.ValueBundle;

import viewcompat.ContentBuilder;
import viewcompat.ContentBuilderImpl;
import viewcompat.ContentData;
import viewcompat.ContentInfoApi;
import viewcompat.ContentPayload;
import viewcompat.InsetsControllerImpl;
import viewcompat.InsetsControllerImpl23;
import viewcompat.InsetsControllerImpl26;
import viewcompat.InsetsControllerImpl30;
import viewcompat.InsetsListener;
import viewcompat.LayoutDirectionHelper;
import viewcompat.ViewInsetsHelper;
import viewcompat.ViewSupport;
import viewcompat.WindowInsetsWrapper;

import views.ViewCallback;

import widget.ContentEditText;
import widget.HoverListener;

public class CompatHelper implements AnimationSetupCallback, FragmentListener, ItemSource, ContentBuilder, ContentData, InsetsListener, AccessibilityCommand, EventCallback, ViewCallback, HoverListener {

    public final int type;
    public Object delegate;

    public CompatHelper(int type) {
        this.type = type;
    }

    public CompatHelper(int type, Object obj) {
        this.type = type;
        this.delegate = obj;
    }

    public static CompatHelper obtainCollectionItemInfo(
            int rowIndex, int columnIndex, int rowSpan, int columnSpan, boolean heading) {
        CompatHelper compat =

                new CompatHelper(10, AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex, columnIndex, rowSpan, columnSpan, false, heading));
        return compat;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public void schedule(MenuModel new_icon, MenuEntry onfinish) {
        PopupMenuHost manager = (PopupMenuHost) this.delegate;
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

        int nextIcon = indexOfIcon + 1;
        OpenMenu next = null;
        if (nextIcon < manager.openMenus.size()) {
            next = (OpenMenu) manager.openMenus.get(nextIcon);
        }

        DelayedHoverTask runnable = new DelayedHoverTask(this, next, onfinish, new_icon);
        manager.handler.postAtTime(runnable, new_icon, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public boolean dismiss(View view) {
        switch (this.type) {
            case 15: {
                SwipeDismissBehavior it = (SwipeDismissBehavior) this.delegate;
                boolean animating = it.s(view);
                if (animating) {
                    WeakHashMap weakHashMap = ViewSupport.viewMap;
                    boolean isRtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;
                    int direction = it.d;
                    int out;
                    if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
                        out = -view.getWidth();
                    } else {
                        out = view.getWidth();
                    }
                    ViewSupport.offsetHorizontally(view, out);
                    view.setAlpha(0.0f);
                    DismissListener listener = it.b;
                    if (listener != null) {
                        listener.onDismiss(view);
                    }
                }
                return animating;
            }
            default: {
                DrawerLayout it2 = (DrawerLayout) this.delegate;
                it2.getClass();
                boolean dismissed = false;
                if (DrawerLayout.k(view)) {
                    if (it2.g(view) != 2) {
                        dismissed = true;
                        it2.b(view);
                    }
                }
                return dismissed;
            }
        }
    }

    @Override
    public ContentPayload build() {
        ContentInfo info = ((ContentInfo.Builder) this.delegate).build();
        return new ContentPayload(new CompatHelper(info));
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.delegate, linkUri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.delegate, flags);
    }

    @Override
    public Iterator iterator() {
        return ((List) this.delegate).iterator();
    }

    @Override
    public void cancel(MenuModel new_icon, MenuEntry onfinish) {
        ((PopupMenuHost) this.delegate).handler.removeCallbacksAndMessages(new_icon);
    }

    public NodeInfoWrapper getInputContentProvider(int i) {
        return null;
    }

    public NodeInfoWrapper getDragContentProvider(int i) {
        return null;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets) {
        switch (this.type) {
            case 14: {
                AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
                appBarLayout.getClass();
                WeakHashMap weakHashMap = ViewSupport.viewMap;
                WindowInsetsWrapper insets2;
                if (ViewInsetsHelper.fitsSystemWindows(appBarLayout)) {
                    insets2 = insets;
                } else {
                    insets2 = null;
                }
                if (!Objects.equals(appBarLayout.g, insets2)) {
                    appBarLayout.g = insets2;
                    boolean dtn = true;
                    if (appBarLayout.r == null || appBarLayout.getTopInset() <= 0) {
                        dtn = false;
                    }
                    appBarLayout.setWillNotDraw(!dtn);
                    appBarLayout.requestLayout();
                }
                return insets;
            }

            default: {
                // Replaces the previous insets callback with one built from the new insets.
                InsetsHost host = (InsetsHost) this.delegate;
                InsetsCallback previous = host.insetsCallback;
                if (previous != null) {
                    host.owner.callbacks.remove(previous);
                }
                InsetsCallback callback = new InsetsCallback(host.content, insets);
                host.insetsCallback = callback;
                ArrayList list = host.owner.callbacks;
                if (!list.contains(callback)) {
                    list.add(callback);
                }
                return insets;
            }
        }
    }

    public boolean performReceiveContent(CompatHelper inputContentInfoCompat, int i, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                ((InputContent) inputContentInfoCompat.delegate).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            InputContentInfo inputContentInfo = (InputContentInfo) ((InputContent) inputContentInfoCompat.delegate).getInputContentInfo();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }

        ClipData clipData = new ClipData(((InputContent) inputContentInfoCompat.delegate).getDescription(),
                new ClipData.Item(((InputContent) inputContentInfoCompat.delegate).getContentUri()));

        ContentBuilder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new CompatHelper(clipData, 2);
        } else {
            ContentBuilderImpl builderImpl = new ContentBuilderImpl();
            builderImpl.clip = clipData;
            builderImpl.source = 2;
            builder = builderImpl;
        }

        builder.setLinkUri(((InputContent) inputContentInfoCompat.delegate).getLinkUri());
        builder.setExtras(bundle);
        ContentPayload build = builder.build();

        return ViewSupport.receiveContent((ContentEditText) this.delegate, build) == null;
    }

    public boolean performPrivateCommand(int i, int i2, Bundle bundle) {
        return false;
    }

    public void startShimmer(ShimmerTextView view) {
        ObjectAnimator objectAnimator = (ObjectAnimator) this.delegate;
        if (objectAnimator != null && objectAnimator.isRunning()) {
            return;
        }

        PendingTask task = new PendingTask(this, view, 3, false);
        if (!view.a.setUp) {
            view.setAnimationSetupCallback(new CompatHelper(0, task));
            return;
        }

        task.run();
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.delegate, bundle);
    }

    @Override
    public String toString() {
        switch (type) {
            case 2: {
                return super.toString() + "{fragment=" + ((ScreenFragment) this.delegate) + "}";
            }
            case 3: {

                return super.toString() + "{fragment=" + ((PageFragment) this.delegate) + "}";
            }
            case 7: {
                return "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
            }
        }
        return super.toString();
    }

    public CompatHelper(ClipData clip, int source) {
        this.type = 6;
        this.delegate = ContentInfoApi.newBuilder(clip, source);
    }

    public CompatHelper(ContentInfo wrapped) {
        this.type = 7;
        wrapped.getClass();
        this.delegate = wrapped;
    }

    public CompatHelper(Window window) {
        this.type = 9;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl30 controller = new InsetsControllerImpl30(window.getInsetsController());
            controller.window = window;
            this.delegate = controller;
            return;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            this.delegate = new InsetsControllerImpl26(window);
            return;
        }

        if (Build.VERSION.SDK_INT >= 23) {
            this.delegate = new InsetsControllerImpl23(window);
        } else {
            this.delegate = new InsetsControllerImpl(window);
        }
    }

    public CompatHelper(WindowInsetsController insetsController) {
        this.type = 9;
        if (Build.VERSION.SDK_INT >= 30) {
            this.delegate = new InsetsControllerImpl30(insetsController);
            return;
        }

        this.delegate = new LegacyController(14);
    }

    public CompatHelper() {
        this.type = 11;
        if (Build.VERSION.SDK_INT >= 26) {
            this.delegate = new NodeProviderApi26(this);
            return;
        }

        this.delegate = new NodeProviderBase(this);
    }

    public CompatHelper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.type = 13;
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new InputContentApi25(contentUri, description, linkUri);
            return;
        }

        this.delegate = new ValueBundle(contentUri, description, linkUri, 2);
    }

    public CompatHelper(EditText editText) {
        this.type = 19;
        this.delegate = new EditTextHelper(editText);
    }

    public CompatHelper(TextView textView) {
        this.type = 20;
        this.delegate = new TextViewHelper(textView);
    }
}
