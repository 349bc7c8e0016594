// Stand-in for the ads SDK's ad request (not rebuilt).
package com.google.android.gms.ads;

/**
 * Carries no targeting data, unlike the SDK's request.
 */
public class AdRequest {
    /** Error code of a load that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
