/*
 * On each broadcast, it hides or shows the static InternetStatusReceiver.titleView, so that view
 * must be assigned before the receiver is registered.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.transfer.InternetStatusReceiver;

// Receives YourService's "checkingInternet" broadcast and shows the no-internet view while offline.
public final class AppReceiver extends BroadcastReceiver {
    public final int kind;

    public AppReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra counts as online, so the warning stays hidden.
        boolean online = intent.getBooleanExtra("online", true);
        InternetStatusReceiver.titleView.setVisibility(online ? View.GONE : View.VISIBLE);
    }
}
