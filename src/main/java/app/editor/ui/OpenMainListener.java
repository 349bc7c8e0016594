/*
 * Click listener that leaves the editor for MainAct.
 */
package app.editor.ui;

import android.content.Intent;
import android.view.View;

import com.callarex.textonphoto.MainAct;
import com.callarex.textonphoto.SquareActivity_new;

public class OpenMainListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public OpenMainListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, MainAct.class);
        this.activity.startActivity(intent);
        // Finishing after the start takes the editor off the back stack, so Back from MainAct does
        // not return to it.
        this.activity.finish();
    }
}
