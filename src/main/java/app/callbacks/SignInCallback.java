/*
 * Handles the reply to a sign-in request. On a "success" status, it saves the returned token and
 * opens SPinActivity, passing along the login id given to the constructor. Any other status shows
 * the server message. A failure or non-2xx reply shows a fixed error string, and the progress bar
 * is hidden on every path.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalnorix.market.activityclass.SPinActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.responseclass.DataLogIN;

import logging.ErrorLogger;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignInCallback implements Callback {
    public final String loginId;
    public final SignInActivity activity;

    public SignInCallback(SignInActivity activity, String loginId) {
        this.activity = activity;
        this.loginId = loginId;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        SignInActivity signInActivity = this.activity;
        // Uses the application context and a long Toast, unlike the other failure handlers.
        Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(2131820774), Toast.LENGTH_LONG).show();
        ErrorLogger.printError("getSignUp OnFailure ", t, System.out);
        signInActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            DataLogIN dataLogIN = (DataLogIN) response.body();
            SignInActivity signInActivity = this.activity;
            // The literal "success" is compared case-sensitively, and no "505" session check is
            // made on this screen.
            if (dataLogIN.getStatus().equals("success")) {
                SessionPrefs.saveToken(signInActivity, dataLogIN.getData().getToken());
                Intent intent = new Intent(signInActivity, SPinActivity.class);
                // Both extra keys come from string resources; the login id and the integer 200
                // travel to SPinActivity under them.
                intent.putExtra(signInActivity.getString(2131820789), this.loginId);
                intent.putExtra(signInActivity.getString(2131820791), 200);
                // SignInActivity is not finished here, so it stays below the pin screen in the
                // back stack.
                signInActivity.startActivity(intent);
            } else {
                Toast.makeText(signInActivity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, this.activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
