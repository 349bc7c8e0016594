// Stand-in for the ads SDK's banner view (not rebuilt): a plain View that loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View, not ViewGroup as the SDK's banner does.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Serves nothing. */
    public void loadAd(AdRequest request) {
    }
}
