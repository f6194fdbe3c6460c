/*
 * Holds a shared AppReceiver and the text view last passed to a constructor. Both fields are
 * static, so every instance shares them and each new instance replaces the view.
 */
package app.transfer;

import com.google.android.material.textview.MaterialTextView;

import receivers.AppReceiver;

public final class InternetStatusReceiver {
    public static final AppReceiver receiver = new AppReceiver(1);
    public static MaterialTextView titleView;

    public InternetStatusReceiver(MaterialTextView materialTextView) {
        titleView = materialTextView;
    }
}
