// Stand-in for the ads SDK's initialiser (not rebuilt): initialises nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Both arguments are ignored.
     */
    public static void initialize(Context context, String appId) {
    }
}
