package insets;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet dialog's edge-to-edge state: its behavior, its sheet view and the callback
 * built from the last insets.
 */
public final class InsetsHost {
    public InsetsCallback insetsCallback;
    public BottomSheetBehavior owner;
    public View content;
}
