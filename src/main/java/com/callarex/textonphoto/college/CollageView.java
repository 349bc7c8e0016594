/*
 * An AppCompatImageView that adds no behaviour; its two-argument constructor is the one layout
 * inflation calls.
 */
package com.callarex.textonphoto.college;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the photo in the editor.
 */
public class CollageView extends AppCompatImageView {

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
