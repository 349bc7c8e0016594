/*
 * A TimerTask that, on each run, posts an AutoSaveRunnable to the activity's handler, so the UI
 * work runs off the timer thread.
 */
package app.editor.ui;

import com.callarex.textonphoto.SquareActivity_new;

import java.util.TimerTask;

public class AutoSaveTask extends TimerTask {
    public final SquareActivity_new activity;

    public AutoSaveTask(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void run() {
        this.activity.handler.post(new AutoSaveRunnable(this));
    }
}
