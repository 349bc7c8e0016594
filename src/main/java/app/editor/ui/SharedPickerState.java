/*
 * Static fields shared across the process: a shared Uri and the font index that FontSelectListener
 * stores.
 */
package app.editor.ui;

import android.net.Uri;

public class SharedPickerState {
    public static Uri sharedUri;
    public static int fontIndex;
}
