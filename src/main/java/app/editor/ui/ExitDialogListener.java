/*
 * Finishes MainAct whichever dialog button was pressed; neither the dialog nor which is looked at.
 */
package app.editor.ui;

import android.content.DialogInterface;

import com.callarex.textonphoto.MainAct;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainAct activity;

    public ExitDialogListener(MainAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
