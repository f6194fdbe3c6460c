package app.transfer;

public final class InternetStatusReceiver {
    public static final app.text.TextFormatter formatter = new app.text.TextFormatter(1);
    public static com.google.android.material.textview.MaterialTextView titleView;

    /**
     * This writes a static field, so the most recently created instance's view is used everywhere.
     */
    public InternetStatusReceiver(com.google.android.material.textview.MaterialTextView materialTextView) {
        titleView = materialTextView;
    }
}
