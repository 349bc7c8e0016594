/*
 * Asks for storage access before choosing an image.
 */
package app.editor.ui;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.callarex.textonphoto.MainAct;

public class RequestStoragePermissionListener implements View.OnClickListener {
    public final MainAct activity;

    public RequestStoragePermissionListener(MainAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // From API 23, storage permissions are granted at run time; the answer arrives with
        // request code 141.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 141);
        } else {
            // Below API 23, permissions are granted at install, so the chooser opens at once with
            // request code 200.
            this.activity.startActivityForResult(this.activity.createChooserIntent(), 200);
        }
    }
}
