/*
 * Checks the editor's sticker list and that tapped stickers land on the sticker view, by comparing
 * pixels with native graphics on. centre draws a view into an ARGB_8888 bitmap of its own size and
 * reads the middle pixel, and centreOf reads the middle pixel of a mipmap resource. A match means
 * the sticker art is drawn at the view's centre, on top of any earlier sticker.
 */
package com.callarex.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callarex.textonphoto.Sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The sticker list and stickers on the photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    private static int centre(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static int centreOf(SquareActivity_new editor, int mipmap) {
        Bitmap art = BitmapFactory.decodeResource(editor.getResources(), mipmap);
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    @Test
    public void listOpensByItselfAndClosesOnTap() throws Exception {
        SquareActivity_new editor = AppRunner.openEditor();
        View list = editor.findViewById(R.id.recycleframes1);
        assertEquals(View.GONE, list.getVisibility());
        // The list starts GONE and becomes visible after a 500 ms idle, with no tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(80, editor.frameRecycler.getAdapter().getItemCount());

        // The sticker button hides the open list again.
        editor.stickerButton.performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void tappedStickersAreAddedAndDrawnOverThePhoto() throws Exception {
        SquareActivity_new editor = AppRunner.openEditor();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = editor.frameRecycler;
        StickerView stickers = editor.stickerView;

        list.getChildAt(0).performClick();
        assertEquals(1, stickers.stickers.size());
        // The new sticker is drawn at the view's centre, so the middle pixel of the view equals
        // the middle pixel of the art.
        assertEquals(centreOf(editor, R.mipmap.sticker_1), centre(stickers));

        list.getChildAt(1).performClick();
        assertEquals(2, stickers.stickers.size());
        // The second sticker lies over the first, so the centre now shows sticker_2.
        assertEquals(centreOf(editor, R.mipmap.sticker_2), centre(stickers));
    }
}
