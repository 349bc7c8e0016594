/*
 * Checks the editor end to end under Robolectric. Each test opens it on a real photo file through
 * AppRunner, acts through clicks, touches or activity results, and then reads back views,
 * SharedPickerState or the activities started. NATIVE graphics mode makes bitmaps real, so the
 * photo can be written, decoded and shown.
 */
package com.callarex.textonphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.editor.ui.SharedPickerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The editor as MainAct opens it with a picked photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Test
    public void showsThePickedPhoto() throws Exception {
        SquareActivity_new editor = AppRunner.openEditor();
        // The photo is loaded by the image loader's threads, so the test waits for a drawable
        // before checking.
        AppRunner.waitForImage(editor.collageView);
        assertNotNull(editor.collageView.getDrawable());
    }

    @Test
    public void contentWithNoFilePathIsCopiedToExternalStorage() throws Exception {
        Uri content = Uri.parse("content://com.example.gallery/images/copied.jpg");
        // Only a three-byte stream lies behind this content uri, so the editor has to copy it. The
        // copy is expected in external storage, named after the uri's last segment.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(content, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        SharedPickerState.sharedUri = content;
        AppRunner.open(SquareActivity_new.class, new Intent(RuntimeEnvironment.getApplication(), SquareActivity_new.class).putExtra("image", content));
        File copy = new File(Environment.getExternalStorageDirectory(), "copied.jpg");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoomAndTurnThePhoto() throws Exception {
        SquareActivity_new editor = AppRunner.openEditor();
        View photo = editor.collageView;
        // Sent to the window, so they pass the sticker layer on top, whose touch is off.
        View window = editor.getWindow().getDecorView();
        int[] at = new int[2];
        photo.getLocationInWindow(at);
        // This is the photo's centre in window coordinates, where the touches are sent.
        float x = at[0] + photo.getWidth() / 2f;
        float y = at[1] + photo.getHeight() / 2f;
        AppRunner.touch(window, MotionEvent.ACTION_DOWN, new float[][]{{x, y}});
        AppRunner.touch(window, MotionEvent.ACTION_MOVE, new float[][]{{x + 30, y + 40}});
        AppRunner.touch(window, MotionEvent.ACTION_UP, new float[][]{{x + 30, y + 40}});
        // The finger's move of 30 by 40 becomes the translation exactly, because moves are
        // measured in the parent's coordinates.
        assertEquals(30, photo.getTranslationX(), 0.5);
        assertEquals(40, photo.getTranslationY(), 0.5);

        // This is ACTION_POINTER_DOWN with pointer index 1 packed into the index bits.
        int pointer2Down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        AppRunner.touch(window, MotionEvent.ACTION_DOWN, new float[][]{{x, y}});
        AppRunner.touch(window, pointer2Down, new float[][]{{x, y}, {x + 50, y}});
        // The second finger moves twice as far out and a quarter turn round the first.
        AppRunner.touch(window, MotionEvent.ACTION_MOVE, new float[][]{{x, y}, {x, y + 100}});
        // The spacing goes from 50 to 100, so the scale doubles. The finger vector turns from (50,
        // 0) to (0, 100), a quarter turn. A two-finger move leaves the translation at 30.
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        assertEquals(90, photo.getRotation(), 0.5);
        assertEquals(30, photo.getTranslationX(), 0.5);
    }

    @Test
    public void flipButtonsTurnThePhotoOverAndBack() throws Exception {
        SquareActivity_new editor = AppRunner.openEditor();
        editor.findViewById(R.id.flipverti).performClick();
        // idleFor moves the main looper's clock on by 600 ms, so anything the click animates
        // reaches its end value before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(180, editor.collageView.getRotationX(), 0.01);
        // A second click on the same button turns the photo back to 0.
        editor.findViewById(R.id.flipverti).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, editor.collageView.getRotationX(), 0.01);

        editor.findViewById(R.id.fliphori).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(180, editor.collageView.getRotationY(), 0.01);
    }

    @Test
    public void galleryReplacesThePhotoAndCancelKeepsTheLastOne() throws Exception {
        // Gives an image GET_CONTENT intent a handler before the gallery button is clicked.
        AppRunner.handles(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "gallery");
        SquareActivity_new editor = AppRunner.openEditor();
        Uri first = SharedPickerState.sharedUri;

        editor.findViewById(R.id.imgGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        // A cancelled pick with no data must leave the shared uri at the first photo.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(first, SharedPickerState.sharedUri);

        // Adding fragment 2 to the same file gives a uri unequal to the first that still loads the
        // same photo.
        Uri second = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "photo.png")).buildUpon().fragment("2").build();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(second));
        assertEquals(second, editor.imageUri);
        assertEquals(second, SharedPickerState.sharedUri);
        AppRunner.waitForImage(editor.collageView);
        assertNotNull(editor.collageView.getDrawable());
    }

    @Test
    public void holdingPreviewHidesTheControlsUntilReleased() throws Exception {
        SquareActivity_new editor = AppRunner.openEditor();
        View preview = editor.findViewById(R.id.visibility);
        AppRunner.touch(preview, MotionEvent.ACTION_DOWN, new float[][]{{1, 1}});
        // The control layout is taken out of layout, while the two save layouts only turn
        // invisible and keep their space.
        assertEquals(View.GONE, editor.controlLayout.getVisibility());
        assertEquals(View.INVISIBLE, editor.saveFinalLayout.getVisibility());
        assertEquals(View.INVISIBLE, editor.saveBottomLayout.getVisibility());
        AppRunner.touch(preview, MotionEvent.ACTION_UP, new float[][]{{1, 1}});
        assertEquals(View.VISIBLE, editor.controlLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.saveFinalLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.saveBottomLayout.getVisibility());
    }

    @Test
    public void backButtonAndBackKeyReturnHome() throws Exception {
        SquareActivity_new editor = AppRunner.openEditor();
        editor.findViewById(R.id.goback).performClick();
        assertEquals(MainAct.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());

        // A fresh editor is opened, because the first one is finishing.
        editor = AppRunner.openEditor();
        editor.onBackPressed();
        assertEquals(MainAct.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
