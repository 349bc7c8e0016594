/*
 * Turns the typed text into a bitmap drawn with the input's own typeface, colour and size, then
 * wraps it in a DrawableSticker and adds it to the sticker view. The sticker therefore looks as
 * the text did while typed, and the font list is left as it was.
 */
package app.editor.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;

import app.editor.ui.sticker.DrawableSticker;

import com.callarex.textonphoto.SquareActivity_new;

/**
 * Puts the typed text, in its font and colour, onto the photo as a sticker, then clears and hides
 * the text panel. An empty input adds nothing.
 */
public class OkClickListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public OkClickListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        EditText input = this.activity.stickerTextInput;
        String text = input.getText().toString();
        // An empty input adds nothing and leaves the panel open.
        if (text.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(input.getTypeface());
        paint.setColor(input.getCurrentTextColor());
        paint.setTextSize(input.getTextSize());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // createBitmap refuses a zero width or height, so both sizes are held at 1 or more.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        // ascent is negative and descent positive, so, for example, an ascent of -37 and a descent
        // of 10 give a height of 47.
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Putting the baseline at -ascent places the tallest glyph tops at row 0 and leaves room
        // for descenders below.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        SquareActivity_new.getStickerView(this.activity)
                .addSticker(new DrawableSticker(new BitmapDrawable(this.activity.getResources(), bitmap)));
        input.setText("");
        this.activity.textPanel.setVisibility(View.GONE);
        this.activity.isTextMode = false;
    }
}
