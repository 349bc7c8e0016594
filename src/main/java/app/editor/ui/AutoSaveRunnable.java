/*
 * Runs on the activity's handler once per timer tick while the saved image waits to be shown. Each
 * run adds one to the activity's progress counter. If isLoading is set, which SaveProgressCallback
 * does when the ad has loaded, it stops the timer, closes the progress dialog, opens ImageViewer
 * with savedPath and shows the interstitial. Otherwise, once the counter is past seven, it does
 * the same without the ad, so the wait is bounded by eight ticks.
 */
package app.editor.ui;

import android.content.Intent;

import com.callarex.textonphoto.ImageViewer;
import com.callarex.textonphoto.SquareActivity_new;

public class AutoSaveRunnable implements Runnable {
    public final AutoSaveTask task;

    public AutoSaveRunnable(AutoSaveTask parent) {
        this.task = parent;
    }

    @Override
    public void run() {
        SquareActivity_new.incrementProgressCounter(this.task.activity);
        if (this.task.activity.isLoading) {
            try {
                if (this.task.activity.progressTimer != null) {
                    this.task.activity.progressTimer.cancel();
                    // Nulling the field, not just cancelling, lets the null checks here and in
                    // SaveProgressCallback skip a timer that is already stopped.
                    this.task.activity.progressTimer = null;
                }
                if (this.task.activity.progressDialog.isShowing() && this.task.activity.progressDialog != null) {
                    this.task.activity.progressDialog.cancel();
                }
                // Clearing the flag means a later run can't take this branch and show the ad a
                // second time.
                this.task.activity.isLoading = false;

            } catch (Exception e) {
                e.printStackTrace();
            }


            Intent intent = new Intent(this.task.activity, ImageViewer.class);
            // The viewer reads the saved file's path from the "saved" extra.
            intent.putExtra("saved", this.task.activity.savedPath);
            this.task.activity.startActivity(intent);

            // The ad is shown after the viewer has started.
            this.task.activity.interstitialAd.show();

        } else if (SquareActivity_new.getProgressCounter(this.task.activity) > 7) {
            // Stop waiting after more than seven ticks and open the viewer anyway, unless this
            // tick opened it already.
            try {
                if (this.task.activity.progressTimer != null) {
                    this.task.activity.progressTimer.cancel();
                    this.task.activity.progressTimer = null;
                }
                if (this.task.activity.progressDialog.isShowing() && this.task.activity.progressDialog != null) {
                    this.task.activity.progressDialog.cancel();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(this.task.activity, ImageViewer.class);
            intent.putExtra("saved", this.task.activity.savedPath);
            this.task.activity.startActivity(intent);
        }

    }
}
