/*
 * A GameAdapter fixed to type 1, so every item must be a StarlineGame.
 */
package app.ui;

import android.content.Context;

import app.callbacks.DashboardLoader;

import java.util.List;

// starline game rows of ResultsFragment
public final class ResultAdapter extends GameAdapter {
   public ResultAdapter(Context context, List data, DashboardLoader loader) {
      super(context, data, loader, 1);
   }
}
