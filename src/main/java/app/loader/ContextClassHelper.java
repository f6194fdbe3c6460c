package app.loader;

import android.content.Context;

import e.r_2;

public final class ContextClassHelper extends r_2 {
   public ContextClassHelper(Context context, Class dataClass) {
      super(context, dataClass);
   }
}
