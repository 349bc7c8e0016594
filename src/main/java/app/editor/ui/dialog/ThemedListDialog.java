/*
 * Builds a single-choice colour dialog once, in the constructor; show can then display it.
 */
package app.editor.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;

/**
 * Lists the text colours by name in the given theme, with the one at index mode checked.
 */
public class ThemedListDialog {

    public interface Listener {
        void onColorSelected(int index);
    }

    /**
     * COLOR_NAMES and COLORS are parallel, so the index a listener receives selects both the name
     * shown and the colour at the same place.
     */
    public static final String[] COLOR_NAMES = {"Black", "White", "Red", "Yellow", "Green", "Blue"};
    public static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};

    public final AlertDialog dialog;

    public ThemedListDialog(Context context, int mode, int theme, final Listener listener) {
        dialog = new AlertDialog.Builder(context, theme)
                .setTitle("Text colour")
                .setSingleChoiceItems(COLOR_NAMES, mode, (d, which) -> {
                    listener.onColorSelected(which);
                    // Dismissing after the callback lets one tap both choose and close.
                    d.dismiss();
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
