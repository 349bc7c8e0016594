// Outside code: thin adapter over androidx AppCompatActivity, under the obfuscated name the app's code uses.
package b.b.a;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class m extends AppCompatActivity {

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar, or null when there is none. */
    public a k() {
        return getSupportActionBar() == null ? null : new a(getSupportActionBar());
    }
}
