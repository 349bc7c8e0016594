// Stand-in for the ads SDK's interstitial ad (not rebuilt): it serves no ad, and every load answers "no fill".
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h_2 {
    /** Error code of a load that found no ad. */
    public static final int NO_FILL = 3;

    public final Loader a = new Loader();
    public String adUnitId;
    public b_2 listener;

    public h_2(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public class Loader {
        /** loadAd: posted on the main looper, since the app's code sets the listener after loading. */
        public void a(d_2 request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.a(NO_FILL);
                }
            });
        }

        /** show: there is never an ad to show. */
        public void b() {
        }
    }
}
