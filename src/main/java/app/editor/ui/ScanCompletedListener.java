/*
 * Receives the media scanner's answer for a scanned file and only logs it. The uri is null when
 * the scan failed, and it is then logged as the text null.
 */
package app.editor.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.callarex.textonphoto.SquareActivity_new;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SquareActivity_new activity;

    public ScanCompletedListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ": -> uri=" + uri);
    }
}
