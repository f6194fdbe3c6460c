/*
 * Receives the show event of a TransferConfirmDialog's sheet. The owner is typed as
 * DialogFragment, but both modes cast it to TransferConfirmDialog and the shown interface to
 * BottomSheetDialog, so any other type throws ClassCastException. The two modes behave the same.
 */
package app.transfer;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.fragment.app.DialogFragment;

import android.content.DialogInterface;

public final class TransferShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final DialogFragment owner;

    public TransferShowListener(DialogFragment dialogFragment, int i) {
        this.mode = i;
        this.owner = dialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Both modes keep a reference to the shown dialog so the buttons can dismiss it
        switch (this.mode) {
            case 0:
                TransferConfirmDialog transferConfirmDialog = (TransferConfirmDialog) this.owner;
                transferConfirmDialog.dialog = (BottomSheetDialog) dialogInterface;
                return;
            default:
                TransferConfirmDialog confirmDialog = (TransferConfirmDialog) this.owner;
                confirmDialog.dialog = (BottomSheetDialog) dialogInterface;
                return;
        }
    }
}
