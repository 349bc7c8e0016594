// Stand-in for the ads SDK's banner view (not rebuilt): a plain View that loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.d.b.a.a.d_2;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd: serves nothing. */
    public void a(d_2 request) {
    }
}
