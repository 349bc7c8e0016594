/*
 * Opens the store page for the app at its adapter position, first through a market: URI and, if no
 * activity handles that, through the play.google.com web address.
 */
package app.editor.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MarketLinkListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final int index;

    public MarketLinkListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.index = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The package name is read at click time from the adapter's current array.
            this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.adapter.packageNames[this.index])));
        } catch (ActivityNotFoundException e) {
            this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.adapter.packageNames[this.index])));
        }
    }
}
