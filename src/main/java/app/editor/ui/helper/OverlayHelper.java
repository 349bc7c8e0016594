package app.editor.ui.helper;

/**
 * Holds the text colour chosen in the editor.
 */
public class OverlayHelper {
    /** Index of the chosen colour in ThemedListDialog's list. */
    public int mode;
}
