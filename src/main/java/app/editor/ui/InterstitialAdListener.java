package app.editor.ui;

import com.callarex.textonphoto.Splash;

public class InterstitialAdListener extends c.d.b.a.a.b_2 {
    public final Splash activity;

    public InterstitialAdListener(Splash act) {
        this.activity = act;
    }

    /** Loaded: the interstitial is shown once, over MainAct. */
    @Override
    public void d() {
        if (!this.activity.interstitialShown) {
            this.activity.interstitialShown = true;
            AdTimerTask.openMain(this.activity);
            this.activity.interstitialAd.a.b();
        }
    }

    /** Failed to load: MainAct opens without it. */
    @Override
    public void a(int adError) {
        AdTimerTask.openMain(this.activity);
    }
}
