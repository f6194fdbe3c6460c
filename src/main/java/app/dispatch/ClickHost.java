/*
 * Bundles many unrelated callback roles into one final class: the int tag chosen at construction
 * picks the branch that a multi-role method runs, and target is the object that branch casts and
 * works on. The roles are menu presenter and menu callbacks, swipe-to-refresh reloads, pool
 * factories for decode and engine jobs, a stream-to-file encoder, Gson object constructors, model
 * loader factories, Retrofit callbacks for three activities, a byte reader over an InputStream,
 * and CoordinatorLayout inset dispatch. Beyond the two final fields the instance keeps no state of
 * its own. An instance only works in the roles whose cast matches its target, and a mismatched
 * pair fails with a ClassCastException at the first cast.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pools;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.context.ContextHolder;
import app.disk.DiskCacheProvider;
import app.engine.DecodeJobFactory;
import app.job.DecodeJob;
import app.job.EngineJob;
import app.job.EngineListener;
import app.loader.ResourceModelLoader;
import app.model.ModelBundle;
import app.model.ModelLoaderWrapper;
import app.resource.DataReader;
import app.resource.EndOfFileException;
import app.support.EngineJobFactory;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import com.jalnorix.market.activityclass.OTPActivity;
import com.jalnorix.market.activityclass.SPinActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.activityclass.TakeOutActivity;
import com.jalnorix.market.activityclass.UPIDActivity;
import com.jalnorix.market.activityclass.WonHistoryActivity;
import com.jalnorix.market.responseclass.DataMain;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.ErrorLogger;
import prefs.SessionPrefs;

/**
 * Shared implementation of several callbacks; {@code tag} selects the behaviour
 * and {@code target} is the object the callback works on.
 */
public final class ClickHost
    implements MenuPresenter.Callback,
        MenuBuilder.Callback,
        ActionMenuView.OnMenuItemClickListener,
        ObjectConstructor,
        FactoryPools.Factory,
        ModelLoaderFactory,
        Encoder,
        Callback,
        SwipeRefreshLayout.OnRefreshListener,
        DataReader,
        OnApplyWindowInsetsListener {
    /**
     * Chooses the branch in every method that switches; any value with no case goes to the default
     * branch, so onRefresh with tag 20 reloads a TakeOutActivity while any other tag treats target
     * as a WonHistoryActivity.
     */
    public final int tag;
    /**
     * Each role casts this to its own expected type, such as an activity, a factory, an ArrayPool,
     * an InputStream, a Constructor or a Type, so it must match the tag the caller passes
     * alongside it.
     */
    public final Object target;

    /**
     * Nothing checks the pairing here; a wrong tag or target only shows up when a callback casts
     * target.
     */
    public ClickHost(final int n, final Object target) {
        this.tag = n;
        this.target = target;
    }

    @Override
    public void onMenuModeChange(final MenuBuilder menuBuilder) {
        // ActionMenuView's menu-builder callback (set by setMenuCallbacks) has no public getter, so
        // there is no callback to pass the mode change on to.
    }

    @Override
    public void onRefresh() {
        switch (this.tag) {
            case 20: {
                final TakeOutActivity takeOutActivity = (TakeOutActivity)this.target;
                takeOutActivity.loadData(takeOutActivity);
                break;
            }
            default: {
                final WonHistoryActivity wonHistoryActivity = (WonHistoryActivity)this.target;
                // Types 100 and 200 reload win history, and types 300 and 400 reload bid history,
                // both for the activity's stored date range; any other type makes the refresh do
                // nothing.
                if (wonHistoryActivity.commingFromType == 100 || wonHistoryActivity.commingFromType == 200) {
                    wonHistoryActivity.fetchWinHistory(wonHistoryActivity, wonHistoryActivity.startDate, wonHistoryActivity.endDate);
                }
                if (wonHistoryActivity.commingFromType == 300 || wonHistoryActivity.commingFromType == 400) {
                    wonHistoryActivity.fetchBidHistory(wonHistoryActivity, wonHistoryActivity.startDate, wonHistoryActivity.endDate);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Pool factory callback that returns a fresh job on every call: tag 7 builds a DecodeJob from
     * a DecodeJobFactory target, and any other tag builds an EngineJob from an EngineJobFactory
     * target.
     */
    @Override
    public Object create() {
        switch (this.tag) {
            case 7: {
                final DecodeJobFactory decodeJobFactory = (DecodeJobFactory)this.target;
                return new DecodeJob((DiskCacheProvider)decodeJobFactory.diskCacheProvider, (Pools.Pool)decodeJobFactory.pool);
            }
            default: {
                final EngineJobFactory engineJobFactory = (EngineJobFactory)this.target;
                // Executors are passed in the order disk cache, source, unlimited source, then
                // animation, followed by the two listeners and the pool the job is recycled to.
                return new EngineJob((GlideExecutor)engineJobFactory.diskCacheExecutor, (GlideExecutor)engineJobFactory.sourceExecutor, (GlideExecutor)engineJobFactory.sourceUnlimitedExecutor, (GlideExecutor)engineJobFactory.animationExecutor, (EngineListener)engineJobFactory.engineJobListener, (EngineListener)engineJobFactory.resourceListener, (Pools.Pool)engineJobFactory.pool);
            }
        }
    }

    /**
     * Copies the whole InputStream into the file through a buffer borrowed from the ArrayPool held
     * in target; returns true only when every read, write and the close succeed, otherwise logs
     * and returns false.
     */
    @Override
    public boolean encode(final Object data, final File file, final Options options) {
        final InputStream inputStream = (InputStream)data;
        final ArrayPool arrayPool = (ArrayPool)this.target;
        // A 64 KiB byte buffer is taken from the pool and must go back in the finally block, or
        // the pool loses it.
        final byte[] array = arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(array)) != -1) {
                fileOutputStream.write(array, 0, read);
            }
            // Closing inside the try makes a failed flush on close count as a failure; the close
            // in finally then repeats on an already closed FileOutputStream, which it allows, and
            // any error there is ignored.
            fileOutputStream.close();
            success = true;
        }
        catch (IOException ex) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ex);
            }
        }
        finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                }
                catch (IOException closeException) {}
            }
            // The buffer is returned on both success and failure; the input stream is left open
            // for the caller to close.
            arrayPool.put(array);
        }
        return success;
    }

    /**
     * Gson object constructor: tag 5 invokes the no-argument Constructor held in target, and any
     * other tag builds an empty EnumSet for the Type held in target.
     */
    @Override
    public Object construct() {
        switch (this.tag) {
            case 5: {
                final Constructor constructor = (Constructor)this.target;
                try {
                    return constructor.newInstance();
                }
                catch (InstantiationException ex) {
                    throw new RuntimeException("Failed to invoke " + constructor + " with no args", ex);
                }
                catch (InvocationTargetException ex) {
                    // The constructor's own exception is unwrapped so it becomes the cause instead
                    // of the reflective wrapper.
                    throw new RuntimeException("Failed to invoke " + constructor + " with no args", ex.getTargetException());
                }
                catch (IllegalAccessException cause) {
                    // Access failure is rethrown as an AssertionError, an unchecked error, rather
                    // than a RuntimeException like the other two cases.
                    throw new AssertionError(cause);
                }
            }
            default: {
                final Type type = (Type)this.target;
                // A type such as EnumSet<TimeUnit> is a ParameterizedType whose first argument is
                // TimeUnit.class; the raw EnumSet class is not parameterized and is rejected.
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                }
                final Type elementType = ((ParameterizedType)type).getActualTypeArguments()[0];
                // The element type must be a concrete Class; a type variable or wildcard argument,
                // as in EnumSet<T>, is rejected.
                if (!(elementType instanceof Class)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                }
                return EnumSet.noneOf((Class<Enum>)elementType);
            }
        }
    }

    /**
     * Tag 11 wraps the ModelBundle target in a ModelLoaderWrapper of kind 1; every other tag needs
     * a ClickHost target, which a tag-23 instance supplies.
     */
    @Override
    public ModelLoader build(final MultiModelLoaderFactory multiModelLoaderFactory) {
        switch (this.tag) {
            case 11: {
                return new ModelLoaderWrapper(1, (ModelBundle)this.target);
            }
            default: {
                return new ResourceModelLoader((ClickHost)this.target);
            }
        }
    }

    @Override
    public void teardown() {
    }

    /**
     * Network failure path: logs the throwable to standard output, shows a fixed string resource,
     * and hides the progress bar. Tag 15 serves OTPActivity, tag 18 SPinActivity, and any other
     * tag UPIDActivity.
     */
    @Override
    public void onFailure(final Call call, final Throwable t) {
        switch (this.tag) {
            case 15: {
                ErrorLogger.printError("verifyUser ", t, System.out);
                final OTPActivity otpActivity = (OTPActivity)this.target;
                Toast.makeText(otpActivity, otpActivity.getString(2131820774), Toast.LENGTH_SHORT).show();
                otpActivity.progressBar.setVisibility(View.GONE);
                break;
            }
            case 18: {
                ErrorLogger.printError("verifyUser ", t, System.out);
                final SPinActivity sPinActivity = (SPinActivity)this.target;
                Toast.makeText(sPinActivity, sPinActivity.getString(2131820774), Toast.LENGTH_SHORT).show();
                sPinActivity.progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                ErrorLogger.printError("UPI Update Error ", t, System.out);
                final UPIDActivity upidActivity = (UPIDActivity)this.target;
                Toast.makeText(upidActivity, upidActivity.getString(2131820774), Toast.LENGTH_SHORT).show();
                upidActivity.progressBar.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Skips all work when the insets equal the layout's last insets. Otherwise the layout skips
     * drawing only when there is no top inset and no background; for example, top inset 0 with a
     * null background gives setWillNotDraw(true).
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsets) {
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.target;
        if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), windowInsets)) {
            final boolean hasTopInset = windowInsets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            // Each behavior gets the insets the previous one returned; a consuming behavior stops the loop.
            WindowInsetsCompat dispatched = windowInsets;
            if (!dispatched.isConsumed()) {
                for (int childCount = coordinatorLayout.getChildCount(), i = 0; i < childCount; ++i) {
                    final View child = coordinatorLayout.getChildAt(i);
                    final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams)child.getLayoutParams()).getBehavior();
                    // Only children that fit system windows and have a behavior take part, so
                    // other children neither see the insets nor can consume them.
                    if (ViewCompat.getFitsSystemWindows(child) && behavior != null && (dispatched = behavior.onApplyWindowInsets(coordinatorLayout, child, dispatched)).isConsumed()) {
                        break;
                    }
                }
            }
            // A layout pass is requested after dispatch so that behaviors' inset changes take
            // effect; the original insets, not the dispatched ones, are returned.
            coordinatorLayout.requestLayout();
        }
        return windowInsets;
    }

    /**
     * Closing a submenu also closes its root menu with close(false), which leaves other menus
     * alone, and then the event goes on to the presenter's own callback when one is set.
     */
    @Override
    public void onCloseMenu(final MenuBuilder menuBuilder, final boolean allMenusAreClosing) {
        if (menuBuilder instanceof SubMenuBuilder) {
            ((SubMenuBuilder)menuBuilder).getRootMenu().close(false);
        }
        final MenuPresenter.Callback callback = ((BaseMenuPresenter)this.target).getCallback();
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public boolean onMenuItemSelected(final MenuBuilder menuBuilder, final MenuItem menuItem) {
        // ActionMenuView's item-click listener has no public getter, so no listener handles the item.
        return false;
    }

    /**
     * Toolbar's menu-view listener (target is the Toolbar). Toolbar keeps its menu providers and its
     * own item-click listener private, so none is asked and the item is reported as unhandled.
     */
    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        final Toolbar toolbar = (Toolbar)this.target;
        boolean onMenuItemClick = false;
        return onMenuItemClick;
    }

    /**
     * Only submenus are passed on; the result is false when the menu is not a SubMenuBuilder or
     * the presenter has no callback, and otherwise it is that callback's answer.
     */
    @Override
    public boolean onOpenSubMenu(final MenuBuilder menuBuilder) {
        final BaseMenuPresenter menuPresenter = (BaseMenuPresenter)this.target;
        if (!(menuBuilder instanceof SubMenuBuilder)) {
            return false;
        }
        final MenuPresenter.Callback callback = menuPresenter.getCallback();
        return callback != null && callback.onOpenSubMenu(menuBuilder);
    }

    /**
     * Returns the number of bytes actually skipped, and 0 for a negative request. When
     * InputStream.skip returns 0, one read tells a stall from the end of the stream: a byte read
     * counts as one skipped. For example, asking for 10 with 4 bytes left gives skip 4, then skip
     * 0 and read -1, so 4 is returned.
     */
    @Override
    public long skip(final long total) throws IOException {
        if (total < 0L) {
            return 0L;
        }
        long remaining = total;
        long skipped;
        for (; remaining > 0L; remaining -= skipped) {
            final InputStream inputStream = (InputStream)this.target;
            skipped = inputStream.skip(remaining);
            if (skipped > 0L) {
                continue;
            }
            if (inputStream.read() != -1) {
                skipped = 1L;
            }
            else {
                skipped = 0L;
            }
            if (skipped == 0L) {
                break;
            }
        }
        return total - remaining;
    }

    @Override
    public short getUInt8() throws IOException {
        // Returns the byte as an unsigned value from 0 to 255; the end of the stream throws
        // EndOfFileException instead of returning -1.
        final int read = ((InputStream)this.target).read();
        if (read != -1) {
            return (short)read;
        }
        throw new EndOfFileException();
    }

    @Override
    public int getUInt16() throws IOException {
        // Big-endian: Java evaluates the left call first, so the first byte read is the high byte;
        // bytes 0x12 then 0x34 give 0x1234, which is 4660.
        return this.getUInt8() << 8 | this.getUInt8();
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked, filling the array from
     * index 0. It returns the count read and throws only if the stream ends before any byte.
     * Length 8 with 5 bytes left returns 5; length 0 skips the loop and returns 0.
     */
    @Override
    public int read(final int length, final byte[] array) throws IOException {
        int offset = 0;
        int read = 0;
        while (offset < length) {
            read = ((InputStream)this.target).read(array, offset, length - offset);
            if (read == -1) {
                break;
            }
            offset += read;
        }
        if (offset == 0 && read == -1) {
            throw new EndOfFileException();
        }
        return offset;
    }

    /**
     * HTTP reply path, with the same tag-to-activity pairing as onFailure. Every branch shows a
     * toast and hides the progress bar, except the session-expiry path, which leaves the activity
     * instead.
     */
    @Override
    public void onResponse(final Call call, final Response response) {
        switch (this.tag) {
            case 15: {
                // isSuccessful on the raw response means a 2xx status; the body is then read as a
                // DataMain.
                if (response.raw().isSuccessful()) {
                    final OTPActivity otpActivity = (OTPActivity)this.target;
                    Toast.makeText(otpActivity, ((DataMain)response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                }
                else {
                    final OTPActivity otpActivity = (OTPActivity)this.target;
                    Toast.makeText(otpActivity, otpActivity.getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                ((OTPActivity)this.target).progressBar.setVisibility(View.GONE);
                break;
            }
            case 18: {
                if (response.raw().isSuccessful()) {
                    final DataMain dataMain = (DataMain)response.body();
                    final SPinActivity sPinActivity = (SPinActivity)this.target;
                    Toast.makeText(sPinActivity, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                    // This status check is case-sensitive, while the default branch compares
                    // ignoring case.
                    if (dataMain.getStatus().equals("success")) {
                        final Intent intent = new Intent((Context)this.target, OTPActivity.class);
                        // Both extras are keyed by string resources; the value is 400, and the
                        // phone number is read from the "phoneNumber" preference, or null when it
                        // is not stored.
                        intent.putExtra(sPinActivity.getString(2131820855), 400);
                        intent.putExtra(sPinActivity.getString(2131820789), SessionPrefs.getPrefs(sPinActivity).getString("phoneNumber", null));
                        // NEW_TASK with CLEAR_TASK drops the current back stack, so OTPActivity
                        // starts as the root of a fresh task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        sPinActivity.startActivity(intent);
                    }
                }
                else {
                    final SPinActivity sPinActivity = (SPinActivity)this.target;
                    Toast.makeText(sPinActivity, sPinActivity.getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                ((SPinActivity)this.target).progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                if (response.raw().isSuccessful()) {
                    final DataMain dataMain = (DataMain)response.body();
                    // Code "505" clears the stored session, shows the message, opens
                    // SignInActivity and finishes this activity; the break skips the rest of the
                    // branch.
                    if (dataMain.getCode().equalsIgnoreCase("505")) {
                        SessionPrefs.clearSession((Context)this.target);
                        Toast.makeText((Context)this.target, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                        ((UPIDActivity)this.target).startActivity(new Intent((Context)this.target, SignInActivity.class));
                        ((UPIDActivity)this.target).finish();
                        break;
                    }
                    // On a status that matches the resource string, the entered UPI id is saved
                    // under a key chosen by upiType: 1 uses "pUPIId", 2 uses "ppUPIId", 3 uses
                    // "gPayUPIId", and any other value saves nothing but still goes back.
                    if (dataMain.getStatus().equalsIgnoreCase(((UPIDActivity)this.target).getString(2131820843))) {
                        ((UPIDActivity)this.target).progressBar.setVisibility(View.GONE);
                        final int upiType = ((UPIDActivity)this.target).upiType;
                        if (upiType != 1) {
                            if (upiType != 2) {
                                if (upiType == 3) {
                                    SessionPrefs.saveString((Context)this.target, "gPayUPIId", ((UPIDActivity)this.target).upiIdInput.getText().toString());
                                }
                            }
                            else {
                                SessionPrefs.saveString((Context)this.target, "ppUPIId", ((UPIDActivity)this.target).upiIdInput.getText().toString());
                            }
                        }
                        else {
                            SessionPrefs.saveString((Context)this.target, "pUPIId", ((UPIDActivity)this.target).upiIdInput.getText().toString());
                        }
                        ((UPIDActivity)this.target).onBackPressed();
                    }
                    // Shown whether or not the status matched, so the server's message appears
                    // after going back too.
                    Toast.makeText((Context)this.target, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText((Context)this.target, ((UPIDActivity)this.target).getString(2131820829), Toast.LENGTH_SHORT).show();
                }
                ((UPIDActivity)this.target).progressBar.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Always uses tag 9, wrapping the context in a ContextHolder of kind 2.
     */
    public ClickHost(final Context context) {
        this.tag = 9;
        this.target = new ContextHolder(context, 2);
    }

    /**
     * The target is built from the tag: 12 gets its own model cache, 23 gets a new tag-12
     * ClickHost (which is the ClickHost target that build's default branch expects), and any other
     * tag gets a ModelBundle of 7.
     */
    public ClickHost(final int tag) {
        this.tag = tag;
        switch (tag) {
            case 12: {
                // Tag 12 owns a ModelCache sized 500.
                this.target = new ModelCache(500L);
                break;
            }
            case 23: {
                this.target = new ClickHost(12);
                break;
            }
            default: {
                this.target = new ModelBundle(7);
                break;
            }
        }
    }
}
