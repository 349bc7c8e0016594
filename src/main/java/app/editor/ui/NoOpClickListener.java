/*
 * Click listener that does nothing; the activity passed in is not kept.
 */
package app.editor.ui;

import android.view.View;

import com.callarex.textonphoto.SquareActivity_new;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(SquareActivity_new activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
