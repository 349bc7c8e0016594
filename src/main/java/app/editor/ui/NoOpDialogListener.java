/*
 * Dialog click listener that does nothing for any button; its MainAct argument is not kept.
 */
package app.editor.ui;

import android.content.DialogInterface;

import com.callarex.textonphoto.MainAct;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(MainAct activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
