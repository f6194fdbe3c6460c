/*
 * Handles the reply to a recipient check before a coin transfer on TCoinActivity. A verified
 * recipient reveals the transfer panel, amount field and submit button, hides the verify button,
 * shows the recipient's name and focuses the amount field. The server message is shown whether or
 * not verification succeeded. A code of "505" ends the session, and failures or non-2xx replies
 * show fixed error strings.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.activityclass.TCoinActivity;
import com.jalnorix.market.responseclass.DataVerifyTransferCoin;

import logging.ErrorLogger;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransferVerifyCallback implements Callback {
    public final TCoinActivity activity;
    public final TCoinActivity context;

    public TransferVerifyCallback(TCoinActivity activity, TCoinActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        ErrorLogger.printError("transferVerify Error ", t, System.out);
        Toast.makeText(this.context, this.activity.getString(2131820774), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            DataVerifyTransferCoin dataVerifyTransferCoin = (DataVerifyTransferCoin) response.body();
            TCoinActivity tCoinActivity = this.activity;
            TCoinActivity context = this.context;
            // Session expiry is checked first; the return skips hiding the progress bar since the
            // activity finishes.
            if (dataVerifyTransferCoin.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(context);
                Toast.makeText(context, dataVerifyTransferCoin.getMessage(), Toast.LENGTH_SHORT).show();
                tCoinActivity.startActivity(new Intent(context, SignInActivity.class));
                tCoinActivity.finish();
                return;
            }
            // Status is matched case-insensitively against a string resource; a non-matching
            // status leaves the layout unchanged and only shows the message below.
            if (dataVerifyTransferCoin.getStatus().equalsIgnoreCase(tCoinActivity.getString(2131820843))) {
                // Recipient verified: show the transfer inputs and the recipient's name
                tCoinActivity.transferPanel.setVisibility(View.VISIBLE);
                tCoinActivity.amountInput.setVisibility(View.VISIBLE);
                tCoinActivity.submitButton.setVisibility(View.VISIBLE);
                // Hiding the verify button leaves submit as the only action once a recipient is
                // accepted.
                tCoinActivity.verifyButton.setVisibility(View.GONE);
                tCoinActivity.receiverNameText.setText(dataVerifyTransferCoin.getData().getName());
                tCoinActivity.receiverNameText.setVisibility(View.VISIBLE);
                // Focus moves to the amount field because it is the next input the user fills in.
                tCoinActivity.amountInput.requestFocus();
            }
            // Shown for both matching and non-matching statuses, so a success also produces a
            // Toast.
            Toast.makeText(tCoinActivity, dataVerifyTransferCoin.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.context, this.activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        // Every branch that keeps the activity open ends here.
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
