/*
 * Hands every click straight to the editor's showPickerDialog and keeps no state of its own.
 */
package app.editor.ui;

import android.view.View;

import com.callarex.textonphoto.SquareActivity_new;

public class ColorClickListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public ColorClickListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        this.activity.showPickerDialog();
    }
}
