/*
 * Exercises the editor's text panel: the font list, the colour dialog, ok and cancel. On a
 * phone-sized screen it also checks that each button lies on screen and answers a real touch.
 * openTextPanel opens the editor, taps imgStickerText and asserts the panel is visible before any
 * test step. Choices land in shared places: the font index in SharedPickerState.fontIndex and the
 * colour choice in overlayHelper.mode. ok turns the input into a sticker on stickerView. tap sends
 * a down and an up at a view's centre through the window, so layout and overlap decide what gets
 * hit.
 */
package com.callarex.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import app.editor.ui.SharedPickerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Text typed in the editor, in a chosen font and colour, put on the photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

    private static SquareActivity_new openTextPanel() throws Exception {
        SquareActivity_new editor = AppRunner.openEditor();
        editor.findViewById(R.id.imgStickerText).performClick();
        assertEquals(View.VISIBLE, editor.textPanel.getVisibility());
        return editor;
    }

    @Test
    public void aChosenFontGoesOnTheInputWithSampleTextWhenEmpty() throws Exception {
        SquareActivity_new editor = openTextPanel();
        editor.findViewById(R.id.textsymbol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.fontRecycler.getVisibility());
        // 34 fonts are expected; the idle lets the list lay out so getChildAt(2) has a row to
        // click.
        assertEquals(34, editor.fontRecycler.getAdapter().getItemCount());

        Object before = editor.stickerTextInput.getTypeface();
        // Picking font 2 while the input is empty must fill in Sample String, record index 2 in
        // SharedPickerState and change the typeface.
        editor.fontRecycler.getChildAt(2).performClick();
        assertEquals("Sample String", editor.stickerTextInput.getText().toString());
        assertEquals(2, SharedPickerState.fontIndex);
        assertNotEquals(before, editor.stickerTextInput.getTypeface());

        // The same button toggles the list off, to INVISIBLE rather than GONE.
        editor.findViewById(R.id.textsymbol).performClick();
        assertEquals(View.INVISIBLE, editor.fontRecycler.getVisibility());
    }

    @Test
    public void aColourChosenInTheDialogColoursTheInputAndStaysChecked() throws Exception {
        SquareActivity_new editor = openTextPanel();
        editor.findViewById(R.id.colorsymbol).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView colours = dialog.getListView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, colours.getCheckedItemPosition());
        // Item 2 must give Color.RED and store 2 as overlayHelper.mode, and the pick closes the
        // dialog.
        shadowOf(colours).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, editor.overlayHelper.mode);
        assertEquals(Color.RED, editor.stickerTextInput.getCurrentTextColor());
        assertFalse(dialog.isShowing());

        // Reopening must check item 2 again, so the choice survives from one dialog to the next.
        editor.findViewById(R.id.colorsymbol).performClick();
        ListView again = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, again.getCheckedItemPosition());
    }

    @Test
    public void okPutsTheTextOnThePhotoAndAnEmptyInputAddsNothing() throws Exception {
        SquareActivity_new editor = openTextPanel();
        editor.findViewById(R.id.ok).performClick();
        assertEquals(0, editor.stickerView.stickers.size());

        // The colour is set directly so the rendered text bitmap can be searched for pure red.
        editor.stickerTextInput.setTextColor(Color.RED);
        editor.stickerTextInput.setText("Hello");
        editor.findViewById(R.id.ok).performClick();
        assertEquals(1, editor.stickerView.stickers.size());
        assertEquals(View.GONE, editor.textPanel.getVisibility());
        assertEquals("", editor.stickerTextInput.getText().toString());

        // The sticker's drawable must be a BitmapDrawable of the text. Only an exact Color.RED
        // pixel counts, and both loops stop at the first one.
        Bitmap text = ((BitmapDrawable) editor.stickerView.stickers.get(0).drawable).getBitmap();
        boolean red = false;
        for (int x = 0; x < text.getWidth() && !red; x++) {
            for (int y = 0; y < text.getHeight() && !red; y++) {
                red = text.getPixel(x, y) == Color.RED;
            }
        }
        assertTrue(red);
    }

    @Test
    public void cancelClearsAndHidesThePanel() throws Exception {
        SquareActivity_new editor = openTextPanel();
        editor.findViewById(R.id.textsymbol).performClick();
        editor.stickerTextInput.setText("Hello");
        editor.findViewById(R.id.cancle).performClick();
        assertEquals("", editor.stickerTextInput.getText().toString());
        assertEquals(View.GONE, editor.textPanel.getVisibility());
        assertEquals(View.INVISIBLE, editor.fontRecycler.getVisibility());
        assertEquals(0, editor.stickerView.stickers.size());
    }

    /** Taps the middle of a view through the window, as a finger would. */
    private static void tap(View window, View view) {
        // getGlobalVisibleRect gives the view's visible box in window coordinates, and its centre
        // is where the touch lands.
        Rect box = new Rect();
        view.getGlobalVisibleRect(box);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The events go to the window view, not to the target, so the tap reaches the button
            // only when nothing else covers its centre.
            AppRunner.touch(window, action, new float[][]{{box.exactCenterX(), box.exactCenterY()}});
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs on a 360 by 640 dp mdpi screen, which is 360 by 640 pixels, where the panel must fit
     * and every button must still take taps.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void onAPhoneTheInputTakesTheWidthAndEveryButtonLiesOnScreen() throws Exception {
        SquareActivity_new editor = openTextPanel();
        editor.stickerTextInput.setText("Happy Day");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View window = editor.getWindow().getDecorView();

        // The input spans the full window width and fits Happy Day on one line.
        assertEquals(window.getWidth(), editor.stickerTextInput.getWidth());
        assertEquals(1, editor.stickerTextInput.getLineCount());
        // frame must take at least a third of the window: with a 640 pixel window, any height of
        // 214 or more passes, since 214 times 3 is 642.
        assertTrue(editor.findViewById(R.id.frame).getHeight() * 3 >= window.getHeight());
        Rect screen = new Rect(0, 0, window.getWidth(), window.getHeight());
        for (int id : new int[]{R.id.textsymbol, R.id.colorsymbol, R.id.ok, R.id.cancle}) {
            Rect box = new Rect();
            // getGlobalVisibleRect returns false for a view with no visible part, and the box must
            // also lie wholly within the screen.
            assertTrue(editor.findViewById(id).getGlobalVisibleRect(box));
            assertTrue(screen.contains(box));
        }

        tap(window, editor.findViewById(R.id.textsymbol));
        assertEquals(View.VISIBLE, editor.fontRecycler.getVisibility());
        tap(window, editor.findViewById(R.id.colorsymbol));
        // The colour dialog is dismissed unused so the ok tap below reaches the panel.
        ShadowDialog.getLatestDialog().dismiss();
        tap(window, editor.findViewById(R.id.ok));
        assertEquals(1, editor.stickerView.stickers.size());
        // ok hid the panel, so it is reopened with performClick before cancel is tapped through
        // the window.
        editor.findViewById(R.id.imgStickerText).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(window, editor.findViewById(R.id.cancle));
        assertEquals(View.GONE, editor.textPanel.getVisibility());
    }
}
