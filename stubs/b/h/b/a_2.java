// Outside code: thin adapter over androidx ContextCompat, under the obfuscated name the app's code uses.
package b.h.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class a_2 {

    /** ContextCompat.getDrawable. */
    public static Drawable c(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
