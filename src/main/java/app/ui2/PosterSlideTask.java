/*
 * Runs on the Timer thread and only posts the shared PosterSlideRunnable to the handler, so the
 * runnable executes on the handler's thread.
 */
package app.ui2;

import android.os.Handler;

import java.util.TimerTask;

public final class PosterSlideTask extends TimerTask {
    public final PosterSlideRunnable runnable;
    public final Handler handler;

    public PosterSlideTask(Handler handler, PosterSlideRunnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
}
