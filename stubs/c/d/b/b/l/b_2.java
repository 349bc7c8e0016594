// Outside code: thin adapter over Material's MaterialAlertDialogBuilder, under the obfuscated names the app's code uses.
package c.d.b.b.l;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 {
    /** The dialog's parameters, as the app's code sets them. */
    public final Params a = new Params();
    private final MaterialAlertDialogBuilder builder;

    public b_2(Context context, int theme) {
        builder = new MaterialAlertDialogBuilder(context, theme);
    }

    /** create. */
    public AlertDialog a() {
        return builder.setMessage(a.f).setPositiveButton(a.i, a.k).setNegativeButton(a.l, a.n).create();
    }

    public static class Params {
        public CharSequence f;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
    }
}
