/*
 * Listens to the activity's ad while a save is in progress. When the ad loads, it only sets
 * isLoading; the next AutoSaveRunnable tick then opens the viewer and shows the ad. When loading
 * fails, it stops the timer, closes the progress dialog and opens ImageViewer with savedPath at
 * once.
 */
package app.editor.ui;

import android.content.Intent;

import com.callarex.textonphoto.ImageViewer;
import com.callarex.textonphoto.SquareActivity_new;
import com.google.android.gms.ads.AdListener;

public class SaveProgressCallback extends AdListener {
    public final SquareActivity_new activity;

    public SaveProgressCallback(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int adError) {
        try {
            if (this.activity.progressTimer != null) {
                this.activity.progressTimer.cancel();
                // Nulled so that the null checks in AutoSaveRunnable skip a timer that is already
                // stopped.
                this.activity.progressTimer = null;
            }
            if (this.activity.progressDialog.isShowing() && this.activity.progressDialog != null) {
                this.activity.progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this.activity, ImageViewer.class);
        intent.putExtra("saved", this.activity.savedPath);
        this.activity.startActivity(intent);
    }

    @Override
    public void onAdLoaded() {
        // Read by AutoSaveRunnable on its next tick.
        this.activity.isLoading = true;
    }

    @Override
    public void onAdOpened() {
    }
}
