/*
 * Watches one bottom sheet through the behavior callbacks. The constructor reads, once, whether
 * the status bar starts light and whether the sheet's colour is light. Every state change or slide
 * then compares the sheet's top with the top inset stored at construction. A changed inset needs a
 * new callback, because the stored insets are never refreshed.
 */
package insets;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.color.MaterialColors;

/**
 * While the sheet slides under the status bar, pads its top by the covered part and matches the
 * status bar icons to the sheet's colour; below it, restores both.
 */
public final class InsetsCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final boolean lightBottomSheet;
    private final boolean lightStatusBar;
    private final WindowInsetsCompat insets;

    public InsetsCallback(View bottomSheet, WindowInsetsCompat insets) {
        this.insets = insets;
        // Below API 23 there is no light status bar flag, so the starting state counts as not
        // light.
        this.lightStatusBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (bottomSheet.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        // A background tint takes precedence over the background drawable; with neither a tint nor
        // a plain colour to measure, the sheet is assumed to match the status bar.
        ColorStateList backgroundTint = ViewCompat.getBackgroundTintList(bottomSheet);
        if (backgroundTint != null) {
            this.lightBottomSheet = MaterialColors.isColorLight(backgroundTint.getDefaultColor());
        } else if (bottomSheet.getBackground() instanceof ColorDrawable) {
            this.lightBottomSheet = MaterialColors.isColorLight(((ColorDrawable) bottomSheet.getBackground()).getColor());
        } else {
            this.lightBottomSheet = lightStatusBar;
        }
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        setPaddingForPosition(bottomSheet);
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        setPaddingForPosition(bottomSheet);
    }

    private void setPaddingForPosition(View bottomSheet) {
        int insetTop = insets.getSystemWindowInsetTop();
        // Example: with a top inset of 63 px and the sheet's top at 20, the top padding becomes
        // 43, so the content starts just below the status bar.
        if (bottomSheet.getTop() < insetTop) {
            BottomSheetDialog.setLightStatusBar(bottomSheet, lightBottomSheet);
            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), insetTop - bottomSheet.getTop(),
                    bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        } else if (bottomSheet.getTop() != 0) {
            BottomSheetDialog.setLightStatusBar(bottomSheet, lightStatusBar);
            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), 0,
                    bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        }
    }
}
