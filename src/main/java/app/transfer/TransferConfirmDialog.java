/*
 * Bottom-sheet confirmation whose mode depends on the constructor used: the ResponseCallback
 * constructor sets mode 0 and the no-argument one sets mode 1. onCreateDialog attaches a show
 * listener that stores the shown dialog. onCreateView inflates the shared layout and connects the
 * buttons to TransferButtonListener or TransferSubmitListener. Those listeners read args and close
 * the sheet through dialog, so both fields must be set before a button is pressed.
 */
package app.transfer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;

import app.callbacks.ResponseCallback;

public final class TransferConfirmDialog extends BottomSheetDialogFragment {
    /**
     * Holds a ResponseCallback in mode 0 and a ClickHost in mode 1; the button listeners cast it
     * to those types.
     */
    public Object args;
    public BottomSheetDialog dialog;
    // 0: confirms a bid request, 1: confirms a points transfer
    public final int mode;
    public MaterialButton negativeButton;
    public View rootView;
    public MaterialButton positiveButton;

    /**
     * args is left null here. A caller has to assign it before the fragment is created, or
     * onCreate closes the sheet at once.
     */
    public TransferConfirmDialog() {
        this.mode = 1;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // recreated by the system (e.g. on rotation) its args are lost: it closes, and the user confirms again
        if (this.args == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The two branches differ only in the listener mode, and TransferShowListener stores the
        // dialog the same way for either.
        switch (this.mode) {
            case 0:
                Dialog bidDialog = super.onCreateDialog(bundle);
                bidDialog.setOnShowListener(new TransferShowListener(this, 0));
                return bidDialog;
            default:
                Dialog transferDialog = super.onCreateDialog(bundle);
                transferDialog.setOnShowListener(new TransferShowListener(this, 1));
                return transferDialog;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        switch (this.mode) {
            case 0:
                this.rootView = layoutInflater.inflate(R.layout.dialog, viewGroup, false);
                // In mode 0 the view with id background is the cancel button and countDown is the
                // confirm button; the message text is left as the layout gives it.
                this.negativeButton = this.rootView.findViewById(R.id.background);
                this.positiveButton = this.rootView.findViewById(R.id.countDown);
                MaterialTextView messageView = this.rootView.findViewById(R.id.messageView);
                this.negativeButton.setOnClickListener(new TransferButtonListener(this, 0));
                this.positiveButton.setOnClickListener(new TransferButtonListener(this, 1));
                return this.rootView;
            default:
                this.rootView = layoutInflater.inflate(R.layout.dialog, viewGroup, false);
                this.positiveButton = this.rootView.findViewById(R.id.background);
                this.negativeButton = this.rootView.findViewById(R.id.countDown);
                ((MaterialTextView) this.rootView.findViewById(R.id.messageView)).setText("Confirm Points Transfer ?");
                // In mode 1 positiveButton (background) gets listener mode 0, which only
                // dismisses. negativeButton (countDown) gets mode 1, which sends the transfer.
                this.positiveButton.setOnClickListener(new TransferSubmitListener(this, 0));
                this.negativeButton.setOnClickListener(new TransferSubmitListener(this, 1));
                return this.rootView;
        }
    }

    /**
     * Used for bid confirmation: the callback's kind, target and extra decide what
     * TransferButtonListener submits.
     */
    public TransferConfirmDialog(ResponseCallback responseCallback) {
        this.mode = 0;
        this.args = responseCallback;
    }
}
