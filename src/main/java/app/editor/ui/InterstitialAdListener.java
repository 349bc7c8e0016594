/*
 * Ends the online splash from the interstitial's load result. The interstitialShown flag makes
 * only the first onAdLoaded act. openMain runs before show, and show runs even when openMain found
 * the timer already gone.
 */
package app.editor.ui;

import com.callarex.textonphoto.Splash;
import com.google.android.gms.ads.AdListener;

public class InterstitialAdListener extends AdListener {
    public final Splash activity;

    public InterstitialAdListener(Splash act) {
        this.activity = act;
    }

    /** The interstitial is shown once, over MainAct. */
    @Override
    public void onAdLoaded() {
        if (!this.activity.interstitialShown) {
            this.activity.interstitialShown = true;
            AdTimerTask.openMain(this.activity);
            this.activity.interstitialAd.show();
        }
    }

    /** MainAct opens without it. */
    @Override
    public void onAdFailedToLoad(int adError) {
        AdTimerTask.openMain(this.activity);
    }
}
