package com.callarex.textonphoto;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import app.editor.ui.AdTimerTask;
import app.editor.ui.InterstitialAdListener;
import app.editor.ui.NetworkChecker;
import app.editor.ui.SplashTimerTask;
import c.d.b.a.a.d_2;
import c.d.b.a.a.h_2;
import c.d.b.a.e.a.D;

import java.util.Timer;

/**
 * Launch screen. When adConsent.isConnected() is true it loads an interstitial and ticks AdTimerTask;
 * otherwise it ticks SplashTimerTask.
 */
public class Splash extends Activity {

    public h_2 interstitialAd;
    public Timer splashTimer;
    public Handler splashHandler;
    public int splashCounter = 0;
    public Timer adTimer;
    public Handler adHandler;
    public int adCounter = 0;
    public boolean interstitialShown;
    public NetworkChecker adConsent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Fullscreen is set after the content view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adConsent = new NetworkChecker(Splash.this);
        String appId = getString(R.string.AdmobAppID);
        D.a().a(this, appId, null, null);
        if (adConsent.isConnected()) {
            adTimer = new Timer();
            // Each counter starts at 0 before its timer begins. Both timers fire immediately and
            // then every 1000 ms.
            adCounter = 0;
            adHandler = new Handler();
            adTimer.schedule(new AdTimerTask(Splash.this),
                    0, 1000);


            interstitialAd = new h_2(this);
            interstitialAd.a(getString(R.string.AdmobInterstitial));
            d_2 req = new d_2.a_2().a();
            interstitialAd.a.a(req.a);
            interstitialAd.a(new InterstitialAdListener(Splash.this));

        } else {
            splashTimer = new Timer();
            splashCounter = 0;
            splashHandler = new Handler();
            splashTimer.schedule(new SplashTimerTask(Splash.this), 0, 1000);
        }
    }

    /** A splash closed before its wait ends opens nothing: ticks stop once the timer is null. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
    }
}
