/*
 * Finds a file-system path for a uri, either straight from a file uri or by asking the content
 * resolver for the media DATA column.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriPathHelper {

    /** The file path behind the uri: its own path for a file uri, else the media DATA column; throws when it has none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor on every path. A null cursor, no row or a null
        // value all fall through to the exception.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        throw new IllegalArgumentException("No file path behind " + uri);
    }
}
