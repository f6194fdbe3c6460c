/*
 * Handles the profile-status response from the dashboard refresh. A body code of "505" ends the
 * session and opens sign-in. A success status stores the balance, the transfer permission, the UPI
 * payee details and the deposit, withdrawal, bid and transfer limits, then shows the balance as
 * the toolbar title. After that, every successful HTTP response saves a "liveUser" flag. A
 * non-live user is sent to WebViewActivity, otherwise the activity's onUserActive runs. Every path
 * except 505 stops the swipe-refresh spinner.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import com.jalnorix.market.R;
import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.SignInActivity;
import com.jalnorix.market.activityclass.WebViewActivity;
import com.jalnorix.market.responseclass.DataProfileStatus;

import logging.ErrorLogger;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import screens.WalletScreen;

public final class UserStatusCallback implements Callback {
    public final DashboardActivity activity;

    public UserStatusCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        DashboardActivity dashboardActivity = this.activity;
        Toast.makeText(dashboardActivity, dashboardActivity.getString(R.string.project_oops), Toast.LENGTH_SHORT).show();
        ErrorLogger.printError("user_status error ", error, System.out);
        dashboardActivity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Only HTTP codes 200 to 299 reach the body cast to DataProfileStatus.
        if (response.raw().isSuccessful()) {
            final DataProfileStatus profileStatus = (DataProfileStatus) response.body();
            // This check comes first and returns early, so on this path neither the live-user flag
            // is written nor the spinner stopped.
            if (profileStatus.getCode().equalsIgnoreCase("505")) {
                SessionPrefs.clearSession(this.activity);
                Toast.makeText(this.activity, profileStatus.getMessage(), Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.activity, SignInActivity.class));
                this.activity.finish();
                return;
            }
            // Success is matched, ignoring case, against the cons_Success resource. The liveUser
            // check further down uses a literal instead.
            if (profileStatus.getStatus().equalsIgnoreCase(this.activity.getString(R.string.cons_Success))) {
                SessionPrefs.saveAvailablePoints(this.activity, profileStatus.getData().getAvailablePoints());
                // Transfers count as allowed only when the server sends exactly "1". For example,
                // "0", "2" or an empty string all store false.
                boolean transferPoint = profileStatus.getData().getTransferPoint().equalsIgnoreCase("1");
                SharedPreferences.Editor transferEditor = this.activity.getSharedPreferences("appName", Context.MODE_PRIVATE).edit();
                transferEditor.putBoolean("transmitcoins", transferPoint);
                transferEditor.apply();
                String upiPaymentId = profileStatus.getData().getUpiPaymentId();
                SharedPreferences.Editor upiIdEditor = SessionPrefs.getPrefs(this.activity).edit();
                upiIdEditor.putString("addcoinsUpiID", upiPaymentId);
                upiIdEditor.apply();
                String upiName = profileStatus.getData().getUpiName();
                SharedPreferences.Editor upiNameEditor = SessionPrefs.getPrefs(this.activity).edit();
                upiNameEditor.putString("addcoinsUpiName", upiName);
                upiNameEditor.apply();
                // Each limit goes under its own key, as max and min pairs for deposit, withdrawal,
                // bid and transfer.
                SessionPrefs.saveLimit(this.activity, "maxAddamountPoints", profileStatus.getData().getMaximumDeposit());
                SessionPrefs.saveLimit(this.activity, "minAddamountPoints", profileStatus.getData().getMinimumDeposit());
                SessionPrefs.saveLimit(this.activity, "maxextractcoins", profileStatus.getData().getMaximumWithdraw());
                SessionPrefs.saveLimit(this.activity, "minextractcoins", profileStatus.getData().getMinimumWithdraw());
                SessionPrefs.saveLimit(this.activity, "maxoffersumAmount", profileStatus.getData().getMaximumBidAmount());
                SessionPrefs.saveLimit(this.activity, "minoffersumAmount", profileStatus.getData().getMinimumBidAmount());
                SessionPrefs.saveLimit(this.activity, "maxTransferPoints", profileStatus.getData().getMaximumTransfer());
                SessionPrefs.saveLimit(this.activity, "minTransmitPoints", profileStatus.getData().getMinimumTransfer());
                // The balance is parsed as an int before it is displayed. A value such as "0150"
                // shows as "150". A non-integer such as "150.50" or an empty string throws
                // NumberFormatException, and the code below is then skipped.
                int availablePoints = Integer.parseInt(profileStatus.getData().getAvailablePoints());
                SpannableString spannableString = new SpannableString(String.valueOf(availablePoints));
                // Each span covers the whole text, from 0 to its length, making the title white,
                // 1.5 times the normal size and bold. The flags value is 0.
                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), 0);
                spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, spannableString.length(), 0);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
                this.activity.toolbar.setTitle(spannableString);
                // WalletScreen.minWithdrawText is a static view, so it must already exist when
                // this response arrives.
                WalletScreen.minWithdrawText.setText("Minimum withdrawal points are - " + profileStatus.getData().getMinimumWithdraw());
            }
            // This runs for any non-505 response with a 2xx HTTP code. Any status other than
            // "success" (ignoring case) stores false and opens WebViewActivity.
            boolean liveUser = profileStatus.getStatus().equalsIgnoreCase("success");
            SharedPreferences.Editor liveUserEditor = this.activity.getSharedPreferences("appName", Context.MODE_PRIVATE).edit();
            liveUserEditor.putBoolean("liveUser", liveUser);
            liveUserEditor.apply();
            if (!liveUser) {
                this.activity.startActivity(new Intent(this.activity, WebViewActivity.class));
            } else {
                // inactiveView can be null, and it is hidden only when it exists.
                View view = this.activity.inactiveView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                this.activity.onUserActive();
            }
        } else {
            // A non-2xx HTTP response only shows a toast. The stored liveUser flag keeps its
            // previous value.
            Toast.makeText(this.activity, this.activity.getString(R.string.project_unexpected_response), Toast.LENGTH_SHORT).show();
        }
        // Stops the spinner that DashboardLoader turned on, for every path that did not return
        // early.
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
