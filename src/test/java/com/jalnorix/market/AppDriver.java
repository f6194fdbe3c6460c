package com.jalnorix.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.UpiApp;

/** Drives the app under Robolectric as a person would: starts activities the app asks for, types, clicks, goes back. */
public final class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Every activity the app has opened, in order. */
    public final List<Class<?>> opened = new ArrayList<>();
    /** Called with each activity the app opens, as soon as it shows. */
    public java.util.function.Consumer<Activity> onOpen = activity -> { };

    /** Starts an activity and lets the app run until it settles. */
    public Activity launch(Intent intent) {
        open(intent);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    stack.pop().destroy();
                }
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
            opened.add(type);
            onOpen.accept(stack.peek().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, starting each activity the app asks for and closing the finished ones, until quiet. */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 8000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = false;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> from = stack.peek();
                open(next);
                if (from != null && from.get().isFinishing() && stack.contains(from)) {
                    stack.remove(from);
                    from.destroy();
                }
                moved = true;
            } else if (next != null && UpiApp.handles(next)) {
                shadowOf(current()).receiveResult(next, Activity.RESULT_OK, UpiApp.answer());
                moved = true;
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().start().resume();
                }
                moved = true;
            }
            if (moved) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 700) {
                return;
            }
            sleep(10);
        }
    }

    /** Recreates the current activity, as a rotation does. */
    public void recreate() {
        stack.peek().recreate();
        settle();
    }

    /** Lets the app run until the condition holds (or a deadline passes); returns the condition's last value. */
    public boolean until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            settle();
        }
        return condition.getAsBoolean();
    }

    /**
     * The view with that id (an "android:" prefix names a framework id), in the dialog that shows, else on the screen;
     * where several share the id, the one that shows on the screen, as a touch finds it, else the first.
     */
    public View view(String idName) {
        Activity activity = current();
        boolean framework = idName.startsWith("android:");
        int id = activity.getResources().getIdentifier(idName.substring(framework ? 8 : 0), "id", framework ? "android" : activity.getPackageName());
        List<View> found = new ArrayList<>();
        if (dialog() != null) {
            find(dialog().getWindow().getDecorView(), id, found);
        }
        find(activity.getWindow().getDecorView(), id, found);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("No view " + idName + " on " + activity.getClass().getSimpleName());
        }
        for (View view : found) {
            if (view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
        }
        return found.get(0);
    }

    /** The dialog that shows now, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void find(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        settle();
    }

    /** Taps a view: as a touch does, the tap goes to the nearest clickable view from it upwards. */
    public void click(String idName) {
        View view = view(idName);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    public void back() {
        current().onBackPressed();
        settle();
    }

    public List<String> texts() {
        return texts(current().getWindow());
    }

    /** The texts of the views that show now in that window (the screen's, or a dialog's), in screen order. */
    public static List<String> texts(android.view.Window window) {
        List<String> texts = new ArrayList<>();
        collect(window.getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(File file) throws IOException {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
