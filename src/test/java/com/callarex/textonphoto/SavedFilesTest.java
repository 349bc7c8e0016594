/*
 * Checks the saved-images screen as reached from the home button. The cases cover which files from
 * the save folder it lists, their order, what a tap opens and the toast for an empty folder.
 * openFromHome opens MainAct, taps openfiles1 and follows the started intent, so every case goes
 * through the same navigation as a user. The files are created empty, so only their names and the
 * folder matter.
 */
package com.callarex.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The list of saved images. */
@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest {
    /**
     * The folder the editor saves into; each test creates it with mkdirs before the list is
     * opened.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Independenceday Frames ;)");

    private SavedFiles openFromHome() throws Exception {
        MainAct main = AppRunner.open(MainAct.class, new Intent(RuntimeEnvironment.getApplication(), MainAct.class));
        main.findViewById(R.id.openfiles1).performClick();
        return (SavedFiles) AppRunner.follow(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void savedImagesAreListedNewestFirstAndOpenOnTap() throws Exception {
        folder.mkdirs();
        new File(folder, "Saved_01012026_100000.jpg").createNewFile();
        new File(folder, "Saved_02012026_100000.jpg").createNewFile();
        SavedFiles saved = openFromHome();
        RecyclerView list = saved.findViewById(R.id.camera_viewr);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The second-created name must be in row 0 and the first in row 1, so the list is not in
        // creation order.
        assertEquals("Saved_02012026_100000.jpg", ((TextView) list.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        assertEquals("Saved_01012026_100000.jpg", ((TextView) list.getChildAt(1).findViewById(R.id.appname)).getText().toString());

        list.getChildAt(0).performClick();
        Intent viewer = shadowOf(saved).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the absolute path of the tapped row's file in the saved extra.
        assertEquals(new File(folder, "Saved_02012026_100000.jpg").getAbsolutePath(), viewer.getStringExtra("saved"));

        shadowOf(saved).clickMenuItem(android.R.id.home);
        assertTrue(saved.isFinishing());
    }

    @Test
    public void anEmptyFolderSaysSo() throws Exception {
        // An existing but empty folder must give the toast and an empty adapter rather than a
        // failure.
        folder.mkdirs();
        SavedFiles saved = openFromHome();
        assertEquals("Sorry, No Images Saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) saved.findViewById(R.id.camera_viewr)).getAdapter().getItemCount());
    }
}
