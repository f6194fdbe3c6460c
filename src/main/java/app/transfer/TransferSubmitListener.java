/*
 * Click handler for the points-transfer sheet. Mode 0 only closes the sheet. Any other mode starts
 * a transfer for the TCoinActivity that the dialog's ClickHost args point to, then closes the
 * sheet.
 */
package app.transfer;

import android.view.View;

import com.jalnorix.market.activityclass.TCoinActivity;

import app.callbacks.ResponseCallback;
import app.dispatch.ClickHost;
import prefs.SessionPrefs;
import app.net.ApiClient;

public final class TransferSubmitListener implements View.OnClickListener {
    public final int mode;
    public final TransferConfirmDialog owner;

    public TransferSubmitListener(TransferConfirmDialog transferConfirmDialog, int i) {
        this.mode = i;
        this.owner = transferConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.dialog.dismiss();
                return;
            default:
                TransferConfirmDialog transferConfirmDialog = this.owner;
                // args must be a ClickHost whose target is a TCoinActivity; any other object makes
                // these casts throw.
                TCoinActivity tCoinActivity = (TCoinActivity) ((ClickHost) transferConfirmDialog.args).target;
                tCoinActivity.progressBar.setVisibility(View.VISIBLE);
                // Sends the receiver and amount texts as the two transfer fields, with the reply handled
                // under kind 8. The dialog closes without waiting for the reply.
                ApiClient.getService().transferPoints(SessionPrefs.getPrefs(tCoinActivity).getString("SignInToken", null), tCoinActivity.receiverInput.getText().toString(), tCoinActivity.amountInput.getText().toString()).enqueue(new ResponseCallback(tCoinActivity, tCoinActivity, 8));
                transferConfirmDialog.dialog.dismiss();
                return;
        }
    }
}
