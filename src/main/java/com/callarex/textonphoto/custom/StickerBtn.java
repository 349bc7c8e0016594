/*
 * A plain View with only the two-argument constructor that layout inflation needs; it adds no
 * drawing or touch handling.
 */
package com.callarex.textonphoto.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view of R.id.sticker_view in the editor.
 */
public class StickerBtn extends View {

    public StickerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
