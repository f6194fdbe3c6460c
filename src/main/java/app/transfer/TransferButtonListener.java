/*
 * Click handler for the two buttons of the bid confirmation sheet. Mode 0 only closes the sheet.
 * Any other mode reads the ResponseCallback held in the dialog's args, picks the starting screen
 * by its kind, and submits the bids in extra with the stored sign-in token. Each branch either
 * shows the screen's progress bar and enqueues a reply callback with its own kind (2, 5 or 7), or
 * shows a no-internet toast when not connected. The sheet is dismissed in both cases.
 */
package app.transfer;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jalnorix.market.activityclass.DesawarBPActivity;
import com.jalnorix.market.activityclass.PlayingActivity;
import com.jalnorix.market.activityclass.SLBPActivity;
import com.jalnorix.market.shareprefclass.YourService;

import app.callbacks.ResponseCallback;
import app.net.ApiClient;

public final class TransferButtonListener implements View.OnClickListener {
    public final int mode;
    public final TransferConfirmDialog owner;

    public TransferButtonListener(TransferConfirmDialog transferConfirmDialog, int i) {
        this.mode = i;
        this.owner = transferConfirmDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.mode) {
            case 0:
                // The cancel path closes the sheet without sending anything.
                this.owner.dialog.dismiss();
                return;
            default:
                TransferConfirmDialog transferConfirmDialog = this.owner;
                ResponseCallback responseCallback = (ResponseCallback) transferConfirmDialog.args;
                // The callback kind tells which screen started the request
                switch (responseCallback.kind) {
                    case 1:
                        DesawarBPActivity desawarBPActivity = (DesawarBPActivity) responseCallback.target;
                        if (YourService.isConnected(desawarBPActivity)) {
                            desawarBPActivity.progressBar.setVisibility(View.VISIBLE);
                            // The token comes from the "appName" preferences; if it is missing,
                            // null is sent. The reply is handled under kind 2, with the activity
                            // as both context and target.
                            ApiClient.getService().submitDesawarBids(desawarBPActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null), (String) responseCallback.extra).enqueue(new ResponseCallback(desawarBPActivity, desawarBPActivity, 2));
                            break;
                        } else {
                            Toast.makeText(desawarBPActivity, desawarBPActivity.getString(com.jalnorix.market.R.string.no_internet), Toast.LENGTH_SHORT).show();
                            break;
                        }
                    case 4:
                        PlayingActivity playingActivity = (PlayingActivity) responseCallback.target;
                        if (YourService.isConnected(playingActivity)) {
                            playingActivity.progressBar.setVisibility(View.VISIBLE);
                            // Same flow as kind 1, posting to submitPlayingBids and handling the
                            // reply under kind 5.
                            ApiClient.getService().submitPlayingBids(playingActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null), (String) responseCallback.extra).enqueue(new ResponseCallback(playingActivity, playingActivity, 5));
                            break;
                        } else {
                            Toast.makeText(playingActivity, playingActivity.getString(com.jalnorix.market.R.string.no_internet), Toast.LENGTH_SHORT).show();
                            break;
                        }
                    // Any kind other than 1 or 4 lands here. The target must then be an
                    // SLBPActivity, or the cast throws ClassCastException.
                    default:
                        SLBPActivity sLBPActivity = (SLBPActivity) responseCallback.target;
                        if (YourService.isConnected(sLBPActivity)) {
                            sLBPActivity.progressBar.setVisibility(View.VISIBLE);
                            // The reply is handled under kind 7.
                            ApiClient.getService().submitSlBids(sLBPActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null), (String) responseCallback.extra).enqueue(new ResponseCallback(sLBPActivity, sLBPActivity, 7));
                            break;
                        } else {
                            Toast.makeText(sLBPActivity, sLBPActivity.getString(com.jalnorix.market.R.string.no_internet), Toast.LENGTH_SHORT).show();
                            break;
                        }
                }
                // The sheet closes right after the request is enqueued or the toast is shown; the
                // reply reaches the activity later through the callback.
                transferConfirmDialog.dialog.dismiss();
                return;
        }
    }
}
