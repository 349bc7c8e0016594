/*
 * Drives the home activity under Robolectric and checks where each control leads by reading the
 * intents it starts, without running the screens they name. openHome builds a fresh MainAct
 * through AppRunner.open before every test. next() then takes the started intents one at a time,
 * so each assertion uses up one start. Fallback cases turn on activity checking and pass
 * AppRunner.handles only the web intent, which leaves the store intent with no handler. Permission
 * and picker steps call the result callbacks directly, under request codes 141 and 200.
 */
package com.callarex.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.SharedPickerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen as Splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainActTest {
    private MainAct main;

    @Before
    public void openHome() {
        main = AppRunner.open(MainAct.class, new Intent(RuntimeEnvironment.getApplication(), MainAct.class));
    }

    /**
     * Removes and returns the earliest intent main started that no earlier call took, or null when
     * none is left.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void featureTapOpensTheStoreOrItsWebPage() {
        RecyclerView list = main.findViewById(R.id.recycleadd);
        // Idling the main looper lets the RecyclerView lay out its rows, so getChildAt finds views
        // to read and click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.appname);
        assertEquals("Background Eraser", title.getText().toString());

        // With activity checking off, Robolectric treats every intent as handled, so row 0 goes
        // straight to its market scheme URI.
        list.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.bgeraser", next().getData().toString());

        // With activities checked and no store app, the web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only the web page gets a handler, so row 1's store intent finds none and the activity
        // must fall back to that page.
        AppRunner.handles(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.statusdownloader")), "browser");
        list.getChildAt(1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.statusdownloader", next().getData().toString());
    }

    @Test
    public void grantedPermissionOpensTheChooserAndAPickOpensTheEditor() {
        // A camera result without a photo opens nothing.
        main.onActivityResult(1, Activity.RESULT_OK, null);
        // Both a null result and one without data must start nothing; next() is checked once,
        // after both calls.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertNull(next());

        Intent getContent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        AppRunner.handles(getContent, "gallery");
        main.findViewById(R.id.galleryimg).performClick();
        // The tap asks for permissions under code 141 before any picker opens.
        assertEquals(141, shadowOf(main).getLastRequestedPermission().requestCode);

        // The callback is called directly with every entry granted; the deny test replays the same
        // code with both entries denied.
        main.onRequestPermissionsResult(141, new String[]{"w", "r"}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(200, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent primary = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("gallery", primary.getPackage());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // receiveResult hands the picked URI to onActivityResult under the chooser's request code
        // 200, as a real pick would.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = next();
        // One pick must pass the URI to SquareActivity_new as the image extra, store it in
        // SharedPickerState.sharedUri and finish the home screen.
        assertEquals(SquareActivity_new.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked, editor.getParcelableExtra("image"));
        assertEquals(picked, SharedPickerState.sharedUri);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPickThatNeedsTheReadPermissionAsksAndTheGrantOpensTheChooser() {
        AppRunner.handles(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "gallery");
        // MediaEntries.openFile always fails with EACCES, so reading the picked URI fails as a
        // refused storage read.
        Robolectric.setupContentProvider(SaveTest.MediaEntries.class, MediaStore.AUTHORITY);
        // A code-200 result is handled as a pick; because the read fails, home stays open and asks
        // for a permission instead of starting the editor.
        main.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertFalse(main.isFinishing());

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Whatever was asked is replayed with a single granted result, and the chooser under code
        // 200 must then open again.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(200, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void deniedPermissionToastsAndCloses() {
        main.findViewById(R.id.galleryimg).performClick();
        main.onRequestPermissionsResult(141, new String[]{"w", "r"}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Please give Permission", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void savedImagesOpenFromTheButtonAndTheMenu() {
        main.findViewById(R.id.openfiles1).performClick();
        assertEquals(SavedFiles.class.getName(), next().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_download);
        assertEquals(SavedFiles.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rateOpensThisAppsStorePageOrItsWebPage() {
        shadowOf(main).clickMenuItem(R.id.action_rateus);
        assertEquals("market://details?id=com.callarex.textonphoto", next().getData().toString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Rating falls back to an http page, unlike the feature rows' https page, so the handler
        // is given exactly that URI.
        AppRunner.handles(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.callarex.textonphoto")), "browser");
        shadowOf(main).clickMenuItem(R.id.action_rateus);
        assertEquals("http://play.google.com/store/apps/details?id=com.callarex.textonphoto", next().getData().toString());
    }

    @Test
    public void privacyShowsThePolicyWithLinksAndUpClosesIt() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_privacy);
        // follow turns the started intent into a running activity, which must be PrivayPolicy for
        // the cast to pass.
        PrivayPolicy policy = (PrivayPolicy) AppRunner.follow(next());
        TextView text = policy.findViewById(R.id.textView);
        assertTrue(text.getText().toString().contains("Privacy Policy"));
        // Exactly one URLSpan must be in the text, so the link is clickable rather than plain
        // text.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);

        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void backAsksBeforeExitingAndCancelStays() {
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the click and the dismissal the button posted before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertFalse(dialog.isShowing());

        main.onBackPressed();
        // Each back press builds a new dialog, so the latest one is fetched again before its
        // message is read.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Are you sure want to exit?", message.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
