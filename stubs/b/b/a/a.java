// Outside code: thin adapter over androidx ActionBar, under the obfuscated name the app's code uses.
package b.b.a;

import androidx.appcompat.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void c(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled. */
    public void d(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    /** setHomeAsUpIndicator. */
    public void a(int resId) {
        actionBar.setHomeAsUpIndicator(resId);
    }
}
