package app.editor.ui;

import app.editor.ui.dialog.ThemedListDialog;

import com.callarex.textonphoto.SquareActivity_new;

/**
 * Only keeps the activity and adds no behavior of its own.
 */
public class ActivityHolderListener implements ThemedListDialog.Listener {
    public final SquareActivity_new activity;

    public ActivityHolderListener(SquareActivity_new act) {
        this.activity = act;
    }
}
