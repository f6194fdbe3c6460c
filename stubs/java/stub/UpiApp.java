package stub;

import android.content.Intent;

/**
 * A plain stand-in for a UPI payment app (Google Pay, Paytm, PhonePe or any other): it takes a upi:// intent, or a
 * chooser that wraps one, and answers it as a UPI app does, always unpaid. No payment is made.
 */
public final class UpiApp {
    private static int payments;

    private UpiApp() {
    }

    /** Whether a started intent asks a UPI app to pay. */
    public static boolean handles(Intent intent) {
        Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        return inner != null && "upi".equals(inner.getScheme());
    }

    /** The UPI app's answer: a transaction id of its own and the status FAILURE. */
    public static Intent answer() {
        String id = "STUB" + System.currentTimeMillis() + (++payments);
        return new Intent().putExtra("response", "txnId=" + id + "&responseCode=ZD&Status=FAILURE&txnRef=" + id);
    }
}
