/*
 * Keeps stickers in the order they were added and paints them all in onDraw, later ones over
 * earlier ones, each fitted to the whole view. The setters change a flag and invalidate, so the
 * next draw reflects it. With no stickers, only a dashed placeholder outline may show.
 */
package com.callarex.textonphoto.Sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.editor.ui.sticker.DrawableSticker;

import java.util.ArrayList;
import java.util.List;

/**
 * Lies over the photo and draws the stickers added to it, each centred and scaled to fit.
 */
public class StickerView extends View {
    public final List<DrawableSticker> stickers = new ArrayList<>();
    public boolean showControls = true;
    public boolean placeholderVisible;
    public boolean touchEnabled = true;
    private final Paint borderPaint = new Paint();
    private final Paint placeholderPaint = new Paint();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
        // set copies the border paint's stroke style and width, so the placeholder differs only in
        // colour and in its dash of 12 on, 8 off.
        placeholderPaint.set(borderPaint);
        placeholderPaint.setColor(Color.LTGRAY);
        placeholderPaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    public void addSticker(DrawableSticker sticker) {
        stickers.add(sticker);
        invalidate();
    }

    /** Draws or hides the border around the last added sticker. */
    public void setShowControls(boolean show) {
        showControls = show;
        invalidate();
    }

    /** Draws or hides the outline of the sticker area while it holds no sticker. */
    public void setPlaceholderVisible(boolean visible) {
        placeholderVisible = visible;
        invalidate();
    }

    /** While false, touches pass through to the views beneath. */
    public void setTouchEnabled(boolean enabled) {
        // There is no invalidate here, because touch handling does not change what is drawn.
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While off, this returns false for ACTION_DOWN without calling super, so the view takes
        // none of the gesture and skips any click handling.
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stickers.isEmpty()) {
            if (placeholderVisible) {
                // The outline is inset by 2 so the 3-pixel stroke, which is centred on the line,
                // stays inside the view.
                canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, placeholderPaint);
            }
            return;
        }
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas, getWidth(), getHeight());
        }
        if (showControls) {
            // fit is recomputed at the same size the sticker was just drawn at, so the border
            // matches it exactly.
            Rect last = stickers.get(stickers.size() - 1).fit(getWidth(), getHeight());
            canvas.drawRect(last, borderPaint);
        }
    }
}
