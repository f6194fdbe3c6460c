/*
 * Handles the reply to an app-details request sent from the registration screen. The reply takes
 * one of three paths: a session-expired path, a success path that caches banner and contact data
 * in SessionPrefs, or a path that only shows the server's message. A network failure or an
 * unsuccessful HTTP reply shows a fixed error string instead. The progress bar is hidden on every
 * path except session expiry, which finishes the activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalnorix.market.activityclass.RegistrationActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.responseclass.DataApp;

import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegistrationAppCallback implements Callback {
    public final RegistrationActivity activity;
    public final RegistrationActivity context;

    public RegistrationAppCallback(RegistrationActivity activity, RegistrationActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.activity.progressBar.setVisibility(View.GONE);
        System.out.println("getAppDetails error " + t);
        Toast.makeText(this.context, this.activity.getString(2131820774), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // This checks the HTTP status of the raw response; the body's own code and status fields
        // are read only after it passes.
        if (response.raw().isSuccessful()) {
            DataApp dataApp = (DataApp) response.body();
            RegistrationActivity registrationActivity = this.activity;
            RegistrationActivity context = this.context;
            // A code of "505", compared ignoring case, clears the stored session and opens
            // SignInActivity. The early return skips hiding the progress bar because this activity
            // is finishing.
            if (dataApp.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(context);
                Toast.makeText(context, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
                registrationActivity.startActivity(new Intent(context, SignInActivity.class));
                registrationActivity.finish();
                return;
            }
            // Success is a case-insensitive match against a string resource. On a match, eight
            // values are stored under fixed keys, and both phone numbers get the literal "+91"
            // prefix, so a mobile_no_1 of "12345" is saved as "+9112345".
            if (dataApp.getStatus().equalsIgnoreCase(registrationActivity.getString(2131820843))) {
                SessionPrefs.saveString(context, "marTxt", dataApp.getData().getBanner_marquee());
                SessionPrefs.saveContact(context, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                SessionPrefs.saveContact(context, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                SessionPrefs.saveContact(context, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                SessionPrefs.saveContact(context, "reachusEmail", dataApp.getData().getContact_details().getEmail_1());
                SessionPrefs.saveImage(context, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                SessionPrefs.saveImage(context, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                SessionPrefs.saveImage(context, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
            } else {
                Toast.makeText(context, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.context, this.activity.getString(2131820829), Toast.LENGTH_SHORT).show();
        }
        // Reached after the success, message-only and HTTP-error branches alike.
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
