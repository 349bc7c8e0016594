package app.editor.ui;

import app.editor.ui.dialog.ThemedListDialog;

import com.callarex.textonphoto.SquareActivity_new;

/**
 * Takes the colour chosen in the dialog: keeps its index and colours the text input with it.
 */
public class ActivityHolderListener implements ThemedListDialog.Listener {
    public final SquareActivity_new activity;

    public ActivityHolderListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onColorSelected(int index) {
        this.activity.overlayHelper.mode = index;
        this.activity.stickerTextInput.setTextColor(ThemedListDialog.COLORS[index]);
    }
}
