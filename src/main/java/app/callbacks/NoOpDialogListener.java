/*
 * Dialog button listener whose click adds nothing to the dialog's own handling.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No operation
    }
}
