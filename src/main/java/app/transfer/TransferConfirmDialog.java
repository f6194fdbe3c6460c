package app.transfer;

import app.callbacks.ResponseCallback;

/**
 * Yes/no confirmation dialog. In both modes the view with id background dismisses and countDown
 * submits, even though the field names swap between modes.
 */
public final class TransferConfirmDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public Object args;
    public com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    // 0: confirms a bid request, 1: confirms a points transfer
    public final int mode;
    public com.google.android.material.button.MaterialButton negativeButton;
    public android.view.View rootView;
    public com.google.android.material.button.MaterialButton positiveButton;

    /**
     * Points-transfer mode. The caller must set args to a ClickHost whose target is a
     * TCoinActivity before the submit button is tapped.
     */
    public TransferConfirmDialog() {
        this.mode = 1;
    }

    @Override
    public final void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        // recreated by the system (e.g. on rotation) its args are lost: it closes, and the user confirms again
        if (this.args == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override // app.dialog.DialogFragment
    public final android.app.Dialog onCreateDialog(android.os.Bundle bundle) {
        switch (this.mode) {
            case 0:
                android.app.Dialog onCreateDialog = super.onCreateDialog(bundle);
                // The show listener fills dialog, and the button listeners dismiss through it.
                onCreateDialog.setOnShowListener(new TransferShowListener(this, 0));
                return onCreateDialog;
            default:
                android.app.Dialog onCreateDialog2 = super.onCreateDialog(bundle);
                onCreateDialog2.setOnShowListener(new TransferShowListener(this, 1));
                return onCreateDialog2;
        }
    }

    @Override // app.dialog.DialogFragment, androidx.fragment.app.Fragment
    public final android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        switch (this.mode) {
            case 0:
                this.rootView = layoutInflater.inflate(com.jalnorix.market.R.layout.dialog, viewGroup, false);
                this.negativeButton = (com.google.android.material.button.MaterialButton) this.rootView.findViewById(com.jalnorix.market.R.id.background);
                this.positiveButton = (com.google.android.material.button.MaterialButton) this.rootView.findViewById(com.jalnorix.market.R.id.countDown);
                // messageView is looked up but keeps its layout text in this mode.
                com.google.android.material.textview.MaterialTextView messageView = (com.google.android.material.textview.MaterialTextView) this.rootView.findViewById(com.jalnorix.market.R.id.messageView);
                this.negativeButton.setOnClickListener(new TransferButtonListener(this, 0));
                this.positiveButton.setOnClickListener(new TransferButtonListener(this, 1));
                return this.rootView;
            default:
                this.rootView = layoutInflater.inflate(com.jalnorix.market.R.layout.dialog, viewGroup, false);
                this.positiveButton = (com.google.android.material.button.MaterialButton) this.rootView.findViewById(com.jalnorix.market.R.id.background);
                this.negativeButton = (com.google.android.material.button.MaterialButton) this.rootView.findViewById(com.jalnorix.market.R.id.countDown);
                ((com.google.android.material.textview.MaterialTextView) this.rootView.findViewById(com.jalnorix.market.R.id.messageView)).setText("Confirm Points Transfer ?");
                this.positiveButton.setOnClickListener(new TransferSubmitListener(this, 0));
                this.negativeButton.setOnClickListener(new TransferSubmitListener(this, 1));
                return this.rootView;
        }
    }

    /**
     * Bid mode. The callback supplies the target activity, its kind and the request body.
     */
    public TransferConfirmDialog(ResponseCallback responseCallback) {
        this.mode = 0;
        this.args = responseCallback;
    }
}
