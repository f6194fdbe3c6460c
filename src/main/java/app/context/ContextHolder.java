package app.context;

import android.content.Context;

/**
 * Holds a context together with the kind it was created for.
 */
public final class ContextHolder {
    public final Context context;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
