/*
 * Counts ticks for the online splash by posting each one to the Splash activity's adHandler. The
 * first tick that takes adCounter above 7 opens MainAct. openMain is shared with
 * InterstitialAdListener, and a null adTimer marks that MainAct is already open, so whichever
 * caller comes first wins.
 */
package app.editor.ui;

import android.content.Intent;

import com.callarex.textonphoto.MainAct;
import com.callarex.textonphoto.Splash;

import java.util.TimerTask;

/**
 * Online splash wait: MainAct opens when the interstitial answers, or without it after seven ticks.
 */
public class AdTimerTask extends TimerTask {
    public final Splash activity;

    public AdTimerTask(Splash act) {
        this.activity = act;
    }

    @Override
    public void run() {
        // A TimerTask runs on the timer's own thread; the tick is posted to the ad handler.
        this.activity.adHandler.post(this::tick);
    }

    public void tick() {
        this.activity.adCounter++;
        if (this.activity.adCounter > 7) {
            openMain(this.activity);
        }
    }

    /** Opens MainAct and finishes the splash, once: the timer is nulled when cancelled. */
    public static void openMain(Splash splash) {
        // Later callers stop here, such as ticks still queued after the cancel or a late ad
        // callback.
        if (splash.adTimer == null) {
            return;
        }
        splash.adTimer.cancel();
        splash.adTimer = null;
        splash.startActivity(new Intent(splash, MainAct.class));
        splash.finish();
    }
}
