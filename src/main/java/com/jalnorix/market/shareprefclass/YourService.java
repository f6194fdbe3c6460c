/*
 * A started service that reposts one Runnable on the main looper every 3000 ms; each run checks
 * the active network and broadcasts the result. onStartCommand removes any queued run before
 * posting, so repeated starts keep a single loop, and onDestroy removes it so nothing fires after
 * the service stops.
 */
package com.jalnorix.market.shareprefclass;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

// Checks the connection while it runs and broadcasts "checkingInternet" (extra "online") to the open screen.
public class YourService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent("checkingInternet");
            // Setting the package limits delivery to receivers in this app.
            intent.setPackage(getPackageName());
            intent.putExtra("online", isConnected(YourService.this));
            sendBroadcast(intent);
            handler.postDelayed(this, 3000);
        }
    };

    /**
     * Returns false when there is no ConnectivityManager or no active network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(check);
        handler.post(check);
        // If the process is killed, the system does not recreate the service, so the checks stop
        // until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
