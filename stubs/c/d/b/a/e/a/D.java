// Stand-in for the ads SDK's initialiser (not rebuilt): initialises nothing.
package c.d.b.a.e.a;

import android.content.Context;

public class D {
    private static final D INSTANCE = new D();

    public static D a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings, Object listener) {
    }
}
