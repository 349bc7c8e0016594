/*
 * Click listener that opens the SavedFiles screen from the image viewer, without finishing the
 * viewer.
 */
package app.editor.ui;

import android.content.Intent;
import android.view.View;

import com.callarex.textonphoto.ImageViewer;
import com.callarex.textonphoto.SavedFiles;

public class OpenSavedFilesListener implements View.OnClickListener {
    public final ImageViewer viewer;

    public OpenSavedFilesListener(ImageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        this.viewer.startActivity(new Intent(this.viewer, SavedFiles.class));
    }
}
