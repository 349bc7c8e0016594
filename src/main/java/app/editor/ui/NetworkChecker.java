/*
 * Reports whether the device is online by asking ConnectivityManager for the active network;
 * having no active network counts as offline.
 */
package app.editor.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    public final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /** True when the active network is connected. */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // This is null when there is no active network, as AppRunner.offline arranges.
        return info != null && info.isConnected();
    }
}
