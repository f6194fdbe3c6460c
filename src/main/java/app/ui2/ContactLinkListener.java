/*
 * Opens the link saved in session preferences under "phoneNumber2" with a generic ACTION_VIEW
 * intent when the contact layout is tapped.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public final class ContactLinkListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Context context;

    public ContactLinkListener(HomeFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The value is read on every click, so a changed preference takes effect at once; a
        // missing value makes the tap do nothing.
        String telegramLink = prefs.SessionPrefs.getPrefs(this.context).getString("phoneNumber2", null);
        if (telegramLink == null) {
            return;
        }
        Log.e("TELGRAM", telegramLink);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The string is parsed exactly as stored, and the app that handles its scheme receives the
        // intent.
        Uri uri = Uri.parse(telegramLink);
        intent.setData(uri);

        this.fragment.startActivity(intent);
    }
}
