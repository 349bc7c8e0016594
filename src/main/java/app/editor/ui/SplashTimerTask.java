/*
 * Counts ticks for the offline splash by posting each one to the Splash activity's splashHandler;
 * the third tick opens MainAct and finishes the splash. It works like AdTimerTask but keeps its
 * own counter and timer, and no ad can end the wait early.
 */
package app.editor.ui;

import android.content.Intent;

import com.callarex.textonphoto.MainAct;
import com.callarex.textonphoto.Splash;

import java.util.TimerTask;

/**
 * Offline splash wait: after three ticks MainAct opens once and the splash finishes.
 */
public class SplashTimerTask extends TimerTask {
    public final Splash activity;

    public SplashTimerTask(Splash act) {
        this.activity = act;
    }

    @Override
    public void run() {
        // A TimerTask runs on the timer's own thread; the tick is posted to the splash handler.
        this.activity.splashHandler.post(this::tick);
    }

    public void tick() {
        this.activity.splashCounter++;
        // The timer is nulled once cancelled, so ticks already posted open nothing more.
        if (this.activity.splashCounter >= 3 && this.activity.splashTimer != null) {
            this.activity.splashTimer.cancel();
            this.activity.splashTimer = null;
            this.activity.startActivity(new Intent(this.activity, MainAct.class));
            this.activity.finish();
        }
    }
}
