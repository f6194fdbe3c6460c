package app.transfer;

public final class InternetStatusReceiver {
    public static final receivers.AppReceiver formatter = new receivers.AppReceiver(1);
    public static com.google.android.material.textview.MaterialTextView titleView;

    /**
     * This writes a static field, so the most recently created instance's view is used everywhere.
     */
    public InternetStatusReceiver(com.google.android.material.textview.MaterialTextView materialTextView) {
        titleView = materialTextView;
    }
}
