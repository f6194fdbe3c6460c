/*
 * Handles the user-details response for the dashboard refresh. A body code of "505" clears the
 * session and returns to sign-in. A success status copies profile, bank and UPI fields into
 * SessionPrefs and fills the greeting and drawer-header labels. Any other status shows the
 * server's message. Every path except 505 hides the progress bar when the call ends.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalnorix.market.R;
import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.responseclass.DataLogIN;

import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ui2.HomeFragment;

public final class UserDetailsCallback implements Callback {
    /**
     * Both fields hold a DashboardActivity, and DashboardLoader passes the same instance for both.
     * appActivity is used for toasts and preferences, and activity for the progress bar, string
     * resources and navigation.
     */
    public final DashboardActivity appActivity;
    public final DashboardActivity activity;

    /**
     * The first argument becomes activity and the second becomes appActivity.
     */
    public UserDetailsCallback(DashboardActivity dashboardActivity, DashboardActivity dashboardActivity2) {
        this.activity = dashboardActivity;
        this.appActivity = dashboardActivity2;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        // Retrofit calls this for network errors and for failures while building the request or
        // converting the response. It hides the progress bar, prints the error to standard output
        // and shows the generic oops message.
        this.activity.progressBar.setVisibility(View.GONE);
        System.out.println("getUserDetails error " + error);
        String string = this.activity.getString(R.string.project_oops);
        Toast.makeText(this.appActivity, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // isSuccessful is true only for HTTP codes 200 to 299. Only then is the body cast to
        // DataLogIN, so the call must be declared with that response type.
        if (response.raw().isSuccessful()) {
            DataLogIN dataLogIN = (DataLogIN) response.body();
            // "505" is a code inside the response body, compared as a string ignoring case, not
            // the HTTP status. It is checked before the status, and its early return skips the
            // progress-bar and visibility updates at the end.
            if (dataLogIN.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(this.appActivity);
                Toast.makeText(this.appActivity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.appActivity, SignInActivity.class));
                this.activity.finish();
                return;
            }
            // The status is matched, ignoring case, against the cons_Success string resource
            // rather than a literal.
            if (dataLogIN.getStatus().equalsIgnoreCase(this.activity.getString(R.string.cons_Success))) {
                SessionPrefs.saveUserInfo(this.appActivity, "userName", dataLogIN.getData().getUsername());
                SessionPrefs.saveUserInfo(this.appActivity, "phoneNumber", dataLogIN.getData().getMobile());
                SessionPrefs.saveContactInfo(this.appActivity, "ClientMail", dataLogIN.getData().getEmail());
                SessionPrefs.saveBankInfo(this.appActivity, "bUserName", dataLogIN.getData().getAccount_holder_name());
                SessionPrefs.saveBankInfo(this.appActivity, "bAccountNumber", dataLogIN.getData().getBank_account_no());
                SessionPrefs.saveBankInfo(this.appActivity, "bIfscCode", dataLogIN.getData().getIfsc_code());
                SessionPrefs.saveBankInfo(this.appActivity, "bName", dataLogIN.getData().getBank_name());
                SessionPrefs.saveBankInfo(this.appActivity, "branchAddress", dataLogIN.getData().getBranch_address());
                SessionPrefs.saveContactInfo(this.appActivity, "pUPIId", dataLogIN.getData().getPaytm_mobile_no());
                SessionPrefs.saveContactInfo(this.appActivity, "ppUPIId", dataLogIN.getData().getPhonepe_mobile_no());
                SessionPrefs.saveContactInfo(this.appActivity, "gPayUPIId", dataLogIN.getData().getGpay_mobile_no());
                // These labels are static fields reached without the activity instance. They must
                // already point at inflated views when the response arrives, or setText throws.
                HomeFragment.extraText.setText("Hello,  " + dataLogIN.getData().getUsername());
                DashboardActivity.userNameText.setText(dataLogIN.getData().getUsername());
                DashboardActivity.mobileText.setText(dataLogIN.getData().getMobile());
            } else {
                Toast.makeText(this.appActivity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.appActivity, this.activity.getString(R.string.project_unexpected_response), Toast.LENGTH_SHORT).show();
        }
        // Reached after a success status, a non-success status and a non-2xx HTTP response alike.
        this.activity.progressBar.setVisibility(View.GONE);
        HomeFragment.updateVisibility();
    }
}
