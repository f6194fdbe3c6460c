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
        HomeFragment fragment = this.fragment;
        Context mContext = this.context;

        HomeFragment fragment1 = fragment;
        Context mContext1 = mContext;

        String str = prefs.SessionPrefs.getPrefs(mContext1).getString("phoneNumber2", null);
        if (str == null) {
            return;
        }
        Log.e("TELGRAM", str);

        String str2 = prefs.SessionPrefs.getPrefs(mContext1).getString("userName", null);
        String str3 = prefs.SessionPrefs.getPrefs(mContext1).getString("phoneNumber", null);
        String str4 = prefs.SessionPrefs.getPrefs(mContext1).getString("phoneNumber2", null);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(str4);
        intent.setData(uri);

        fragment1.startActivity(intent);
    }
}
