/*
 * Wraps one Drawable so it can be placed and drawn in an area of any size; draw recomputes the
 * bounds from the current size on every call.
 */
package app.editor.ui.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * One sticker made from a Drawable, drawn by StickerView.
 */
public class DrawableSticker {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Centres the drawable in a width by height area, scaled down to fit when it is larger. A
     * drawable with no size of its own fills the area.
     */
    public Rect fit(int width, int height) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return new Rect(0, 0, width, height);
        }
        // The drawable is never enlarged. For example, 800 by 200 in a 400 by 300 area gives scale
        // min(1, 0.5, 1.5) = 0.5, so 400 by 100 at left 0, top 100. A 100 by 50 drawable stays
        // that size at left 150, top 125.
        float scale = Math.min(1f, Math.min((float) width / w, (float) height / h));
        int left = Math.round((width - w * scale) / 2);
        int top = Math.round((height - h * scale) / 2);
        return new Rect(left, top, left + Math.round(w * scale), top + Math.round(h * scale));
    }

    public void draw(Canvas canvas, int width, int height) {
        drawable.setBounds(fit(width, height));
        drawable.draw(canvas);
    }
}
