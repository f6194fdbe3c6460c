/*
 * Runs a blocking HTTP GET in the background and returns the "key" boolean from the JSON body.
 * Back on the main thread, onPostExecute starts the matching screen and finishes the loading
 * activity. Any exception at any step, whether network, read or JSON, is caught and turns into
 * false.
 */
package app.callbacks;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalnorix.market.R;
import com.jalnorix.market.activityclass.LoadingActivity;
import com.jalnorix.market.activityclass.WebViewActivity;
import com.jalnorix.market.activityclass.WelcomeActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import prefs.SessionPrefs;

// Reads a remote boolean flag; true opens the web view, anything else the welcome screen.
public final class LoadingCheckTask extends AsyncTask<Void, Void, Boolean> {

    public final LoadingActivity activity;

    public LoadingCheckTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Boolean doInBackground(Void[] params) {
        try {
            // A "flagUrl" value saved in prefs takes priority. When none is stored, the flag_url
            // string resource is used.
            URL url = new URL(SessionPrefs.getPrefs(activity).getString("flagUrl", activity.getString(R.string.flag_url)));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder response = new StringBuilder();
            String line;
            // Lines are joined without separators, which still parses for JSON because newlines
            // between tokens are only whitespace.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();

            JSONObject json = new JSONObject(response.toString());
            // JSONObject.getBoolean also accepts the strings "true" or "false". A missing key or
            // any other value throws and ends up returning false.
            return json.getBoolean("key");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        if (result) {
            activity.startActivity(new Intent(activity, WebViewActivity.class));
        } else {
            activity.startActivity(new Intent(activity, WelcomeActivity.class));
        }
        // Finishing here drops the loading screen from the back stack, so back from either
        // destination does not return to it.
        activity.finish();
    }
}
