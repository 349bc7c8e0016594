/*
 * Opens the image picker intent the activity builds.
 */
package app.editor.ui;

import android.view.View;

import com.callarex.textonphoto.SquareActivity_new;

public class PickImageListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public PickImageListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Request code 200 is what the result handler gets back with the picked image.
        this.activity.startActivityForResult(SquareActivity_new.getPickerIntent(this.activity), 200);
    }
}
