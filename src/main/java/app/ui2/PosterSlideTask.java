package app.ui2;

import android.os.Handler;

import androidx.emoji2.text.p_2;

import java.util.TimerTask;

public final class PosterSlideTask extends TimerTask {
    public final p_2 runnable;
    public final Handler handler;

    public PosterSlideTask(Handler handler, p_2 runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
}
