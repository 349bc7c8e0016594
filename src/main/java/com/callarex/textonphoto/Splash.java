/*
 * Launch screen that runs a one-second repeating timer while it waits to move on. The counters,
 * handlers and the interstitialShown flag are public fields that the task and listener objects
 * reach; each of those objects is built with this activity. Only one branch runs, so only one
 * timer and one handler exist per launch, and onDestroy cancels whichever timer was started.
 */
package com.callarex.textonphoto;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import app.editor.ui.AdTimerTask;
import app.editor.ui.InterstitialAdListener;
import app.editor.ui.NetworkChecker;
import app.editor.ui.SplashTimerTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;

/**
 * Launch screen. When networkChecker.isConnected() is true it loads an interstitial and ticks AdTimerTask;
 * otherwise it ticks SplashTimerTask.
 */
public class Splash extends Activity {

    public InterstitialAd interstitialAd;
    public Timer splashTimer;
    /**
     * Created on the main thread in onCreate, so it posts to the main looper, unlike the Timer
     * thread that runs the tasks.
     */
    public Handler splashHandler;
    public int splashCounter = 0;
    public Timer adTimer;
    public Handler adHandler;
    public int adCounter = 0;
    public boolean interstitialShown;
    public NetworkChecker networkChecker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        networkChecker = new NetworkChecker(Splash.this);
        String appId = getString(R.string.AdmobAppID);
        MobileAds.initialize(this, appId);
        if (networkChecker.isConnected()) {
            adTimer = new Timer();
            adCounter = 0;
            adHandler = new Handler();
            // Zero delay and a 1000 ms period: the first tick runs at once, on the Timer's own
            // background thread.
            adTimer.schedule(new AdTimerTask(Splash.this),
                    0, 1000);


            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.AdmobInterstitial));
            AdRequest req = new AdRequest.Builder().build();
            // The ad starts loading after the timer is already ticking, so the wait and the load
            // run in parallel.
            interstitialAd.loadAd(req);
            interstitialAd.setAdListener(new InterstitialAdListener(Splash.this));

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
