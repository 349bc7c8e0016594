package app.editor.ui;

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
        // From API 23 storage access needs a runtime request, answered with code 141. Earlier
        // versions grant it at install, so the chooser opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            this.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 141);
        } else {
            this.activity.startActivityForResult(this.activity.createChooserIntent(), 200);
        }
    }
}
