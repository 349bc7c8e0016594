/*
 * Handles a tap on a share target in the grid that InstalledAppsAdapter fills. The row's text
 * decides the route. "more" opens the system chooser across all apps, and any other text is used
 * as a package name to limit the send to that app. Both routes send the JPEG at the viewer's
 * savedPath along with a message that adds the app's store link to the shareustext string.
 */
package app.editor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.callarex.textonphoto.ImageViewer;
import com.callarex.textonphoto.R;

import java.io.File;

public class ShareItemClickListener implements AdapterView.OnItemClickListener {
    public final ImageViewer viewer;

    public ShareItemClickListener(ImageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The viewer's own package name, used to build the store link in the message.
        String pk = this.viewer.getPackageName();
        // The row's text is the adapter item, either "more" or a package name.
        TextView t1 = view.findViewById(R.id.t);
        if (t1.getText().toString().equals("more")) {
            String shareBody = this.viewer.getResources().getString(R.string.shareustext) + " https://play.google.com/store/apps/details?id=" + pk;
            // A file URI is put first as the stream; on API 24 and up, a content URI replaces it
            // below.
            Uri screenshotUri = Uri.fromFile(new File(this.viewer.savedPath));
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, shareBody);
            share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            share.setType("image/jpeg");
            // Lets the receiving app read the shared URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From API 24 a file URI in an intent throws, so the image goes out through
            // FileProvider, as the data and the stream. The authority must match the provider entry
            // in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces all flags; it keeps only the read grant, which is the one flag
                // set above.
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setDataAndType(FileProvider.getUriForFile(this.viewer, "com.callarex.textonphoto.fileProvider", new File(this.viewer.savedPath)), "image/jpeg");
                // The stream extra is overwritten with the same content URI that was set as data.
                share.putExtra(Intent.EXTRA_STREAM, share.getData());
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.viewer.savedPath)));
            }
            try {
                // Any failure to start the chooser is caught and logged, so a tap never crashes
                // the viewer.
                this.viewer.startActivity(Intent.createChooser(share, "Select"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.i("hello", "" + t1.getText().toString());
            Intent share2 = new Intent(Intent.ACTION_SEND);
            share2.setType("image/jpeg");
            String title = this.viewer.getResources().getString(R.string.shareustext);
            String shareBody2 = title + " https://play.google.com/store/apps/details?id=" + pk;
            Uri screenshotUri2 = Uri.fromFile(new File(this.viewer.savedPath));
            // Limits the send to the tapped package, so the chooser lists only that app's matching
            // activities.
            share2.setPackage(t1.getText().toString());
            share2.putExtra(Intent.EXTRA_TEXT, shareBody2);
            share2.putExtra(Intent.EXTRA_STREAM, screenshotUri2);

            // Same FileProvider route as the "more" branch; the read grant is set only here, and
            // below API 24 no grant is added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                share2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share2.setDataAndType(FileProvider.getUriForFile(this.viewer, "com.callarex.textonphoto.fileProvider", new File(this.viewer.savedPath)), "image/jpeg");
                share2.putExtra(Intent.EXTRA_STREAM, share2.getData());
            } else {
                share2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.viewer.savedPath)));
            }
            try {
                this.viewer.startActivity(Intent.createChooser(share2, "Select"));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
