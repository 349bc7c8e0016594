/*
 * Click listener that opens the SavedFiles screen from MainAct; MainAct is not finished.
 */
package app.editor.ui;

import android.content.Intent;
import android.view.View;

import com.callarex.textonphoto.MainAct;
import com.callarex.textonphoto.SavedFiles;

public class MainOpenSavedListener implements View.OnClickListener {
    public final MainAct activity;

    public MainOpenSavedListener(MainAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, SavedFiles.class));
    }
}
