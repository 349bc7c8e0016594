// Stand-in for the ads SDK's interstitial ad (not rebuilt): it serves no ad, and every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Posted on the main looper, since the app's code sets the listener after loading. */
    public void loadAd(AdRequest request) {
        // The ad unit id is never checked here, while the SDK throws if it is unset at load.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** There is never an ad to show. */
    public void show() {
    }
}
