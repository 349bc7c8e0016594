/*
 * Runs the editor end to end with native graphics, so saved JPEGs hold real pixels. The tests
 * check what a save writes to external storage, which screen follows, and what the viewer then
 * does with the file. savedAndViewed is the common path for the viewer tests: one offline save,
 * then the started intent is followed into an ImageViewer. MediaEntries is registered under the
 * media store authority. Its delete drops a matching path from its set, and its openFile always
 * throws a permission error.
 */
package com.callarex.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The edited photo saved as a JPEG, then viewed, shared and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.callarex.textonphoto";

    /**
     * Requires exactly one file named Saved_ followed by eight digits, an underscore, six digits
     * and .jpg, so each test must leave only its own save. If the folder is missing, listFiles
     * gives null and saved.length throws.
     */
    private static File onlySavedFile() {
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Independenceday Frames ;)").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Saved_\\d{8}_\\d{6}\\.jpg"));
        return saved[0];
    }

    @Test
    public void offlineSaveWritesThePhotoWithItsStickerAndOpensTheViewer() throws Exception {
        // Offline, the viewer is expected to start as soon as the JPEG is written, with none of
        // the progress dialog seen in the online test.
        AppRunner.offline();
        SquareActivity_new editor = AppRunner.openEditor();
        // A file where the folder goes: the JPEG can't be written, so no viewer opens.
        File folder = new File(Environment.getExternalStorageDirectory(), "Independenceday Frames ;)");
        assertTrue(folder.createNewFile());
        editor.saveButton.performClick();
        assertEquals("Image Save Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(View.VISIBLE, editor.controlLayout.getVisibility());
        assertTrue(folder.delete());

        // The photo must be loaded first. The 500 ms idle lets the sticker list appear, as
        // StickerTest shows, so row 0 can be tapped.
        AppRunner.waitForImage(editor.collageView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        editor.frameRecycler.getChildAt(0).performClick();

        editor.saveButton.performClick();
        File saved = onlySavedFile();
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG must match frameLayout's size in pixels, so the frame view is what the save
        // captures.
        assertEquals(editor.frameLayout.getWidth(), jpeg.getWidth());
        assertEquals(editor.frameLayout.getHeight(), jpeg.getHeight());
        Bitmap art = BitmapFactory.decodeResource(editor.getResources(), R.mipmap.sticker_1);
        int expected = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        int got = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        // A tolerance of 12 per channel absorbs JPEG loss: an expected red of 200 passes for any
        // saved red from 188 to 212.
        assertEquals(Color.red(expected), Color.red(got), 12);
        assertEquals(Color.green(expected), Color.green(got), 12);
        assertEquals(Color.blue(expected), Color.blue(got), 12);
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());

        Intent viewer = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(saved.getPath(), viewer.getStringExtra("saved"));
    }

    @Test
    public void onlineSaveOpensTheViewerWhenTheAdBringsNothing() throws Exception {
        SquareActivity_new editor = AppRunner.openEditor();
        editor.findViewById(R.id.savefinal3).performClick();
        File saved = onlySavedFile();
        assertTrue(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // waitForStart returns the next start within the given milliseconds or null, as
        // SplashTest's 1500 ms check relies on; here the viewer must come once the ad brings
        // nothing.
        Intent viewer = AppRunner.waitForStart(3000);
        assertEquals(ImageViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(saved.getPath(), viewer.getStringExtra("saved"));
        // progressTimer must be null and the dialog dismissed, so nothing fires or stays on screen
        // after the viewer starts.
        assertNull(editor.progressTimer);
        assertTrue(!editor.progressDialog.isShowing());
    }

    /**
     * One offline save leaves exactly one JPEG in the folder, and the viewer intent it started is
     * followed into a running ImageViewer.
     */
    private static ImageViewer savedAndViewed() throws Exception {
        AppRunner.offline();
        SquareActivity_new editor = AppRunner.openEditor();
        editor.saveButton.performClick();
        return (ImageViewer) AppRunner.follow(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void viewerShowsTheImageTheFeaturesAndTheSaved() throws Exception {
        ImageViewer viewer = savedAndViewed();
        AppRunner.waitForImage(viewer.savedImage);
        assertNotNull(viewer.savedImage.getDrawable());
        assertEquals(4, ((RecyclerView) viewer.findViewById(R.id.recycleadd)).getAdapter().getItemCount());

        viewer.savedFilesButton.performClick();
        assertEquals(SavedFiles.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    /**
     * indexOf and lastIndexOf agree only when the link occurs once, so a doubled link fails here,
     * while a missing one fails the check above.
     */
    private static void assertLinkOnce(ImageViewer viewer, String text) {
        assertTrue(text.startsWith(viewer.getString(R.string.shareustext)));
        assertTrue(text.indexOf(STORE_LINK) >= 0);
        assertEquals(text.indexOf(STORE_LINK), text.lastIndexOf(STORE_LINK));
    }

    @Test
    public void shareSendsTheJpegToAnInstalledAppOrAnyApp() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        // Installing a package under this name gives the share grid a first cell for it, ahead of
        // the more cell, so the grid holds two.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        ImageViewer viewer = savedAndViewed();
        GridView grid = viewer.shareGrid;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());
        // Position 0's view is passed back as convertView for position 1, checking that a recycled
        // cell is rebuilt for the more position.
        View recycled = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals("more", ((TextView) recycled.findViewById(R.id.t)).getText().toString());
        assertNull(((ImageView) recycled.findViewById(R.id.i)).getDrawable());

        // Cell 0 starts a chooser whose EXTRA_INTENT is an ACTION_SEND of image/jpeg aimed at the
        // installed package.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/jpeg", send.getType());
        // The JPEG travels through the app's file provider as a content URI ending in the saved
        // file name, set both as data and as EXTRA_STREAM.
        assertEquals("com.callarex.textonphoto.fileProvider", send.getData().getAuthority());
        assertEquals(new File(viewer.savedPath).getName(), send.getData().getLastPathSegment());
        assertEquals(send.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertLinkOnce(viewer, send.getStringExtra(Intent.EXTRA_TEXT));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getPackage());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.callarex.textonphoto.fileProvider", send.getData().getAuthority());
        assertEquals(send.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertLinkOnce(viewer, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The media store: it holds the paths that the scan entered, and its files need the storage permission. */
    public static class MediaEntries extends ContentProvider {
        /**
         * Paths that count as media entries. A test adds the saved path before deleting and
         * expects the set empty afterwards.
         */
        final Set<String> paths = new HashSet<>();

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The ErrnoException cause with EACCES marks the failure as a permission error, not a
            // missing file; MainActTest installs this provider to force that case.
            throw (FileNotFoundException) new FileNotFoundException(uri + ": EACCES").initCause(new ErrnoException("open", OsConstants.EACCES));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Only a delete on the external Files URI with a DATA=? selection is accepted. args[0]
            // is the path, and 1 comes back only when the set held it.
            assertEquals(MediaStore.Files.getContentUri("external"), uri);
            assertEquals(MediaStore.Files.FileColumns.DATA + "=?", selection);
            return paths.remove(args[0]) ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void deleteRemovesTheMediaEntryAndLeaves() throws Exception {
        ImageViewer viewer = savedAndViewed();
        MediaEntries media = new MediaEntries();
        // Registers this instance under the media store authority, so the app's delete through the
        // content resolver reaches it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        // The set matches strings exactly, so the path is stored in canonical form, the form the
        // app's delete must send for the removal to count.
        String path = new File(viewer.savedPath).getCanonicalPath();
        media.paths.add(path);

        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        assertTrue(media.paths.isEmpty());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());

        media.paths.add(path);
        // A viewer opened with the crea extra must, after deleting, start MainAct with noadd set
        // rather than only finish.
        ImageViewer created = AppRunner.open(ImageViewer.class, new Intent(viewer.getIntent()).putExtra("crea", "crea"));
        shadowOf(created).clickMenuItem(R.id.action_delete);
        assertTrue(media.paths.isEmpty());
        Intent home = shadowOf(created).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), home.getComponent().getClassName());
        assertEquals("noadd", home.getStringExtra("noadd"));
    }
}
