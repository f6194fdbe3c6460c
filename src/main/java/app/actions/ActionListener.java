/*
 * Opens a WhatsApp chat through a wa.me link built from the number saved in session prefs under
 * whtappNumber.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import prefs.SessionPrefs;

// Home action button: opens a WhatsApp chat with the number the app details saved
public final class ActionListener implements View.OnClickListener {
    public final int kind;
    public final Context context;

    public ActionListener(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        String number = SessionPrefs.getPrefs(context).getString("whtappNumber", null);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + number.replace("+", "")));
        context.startActivity(intent);
    }
}
