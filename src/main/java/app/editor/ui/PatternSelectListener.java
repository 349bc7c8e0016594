/*
 * Adds the sticker drawable at a fixed list position to the sticker view when its item is tapped.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.editor.ui.sticker.DrawableSticker;

import com.callarex.textonphoto.SquareActivity_new;

public class PatternSelectListener implements View.OnClickListener {
    public final SquareActivity_new.StickerAdapter holder;
    public final int index;

    public PatternSelectListener(SquareActivity_new.StickerAdapter holder, int position) {
        this.holder = holder;
        this.index = position;
    }

    @Override
    public void onClick(View v) {
        Context context = this.holder.activity;
        int[] stickers = this.holder.defaultStickers;
        int i = this.index;
        // defaultStickers holds drawable resource ids, and index picks the one for this item.
        Drawable d = ContextCompat.getDrawable(context, stickers[i]);
        this.holder.stickerView.addSticker(new DrawableSticker(d));
        // Only the flag is cleared; the panel stays visible, and the next ToggleGridListener click
        // takes its open branch and rebuilds the list.
        this.holder.activity.isStickerListOpen = false;
    }
}
