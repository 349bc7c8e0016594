/*
 * Flips collageView about its Y axis over 500 ms, with isTouchEnabled recording whether it is at 0
 * or at 180 degrees.
 */
package app.editor.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import com.callarex.textonphoto.SquareActivity_new;

public class RotateYToggleListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public RotateYToggleListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        this.activity.stickersRecycler.setVisibility(View.GONE);
        // The sticker list and the grid view are both hidden before the flip.
        SquareActivity_new.getGridView(this.activity).setVisibility(View.GONE);
        ObjectAnimator showHide;
        // true means the view is at 0 degrees and turns to 180; false turns it back to 0.
        if (this.activity.isTouchEnabled) {
            this.activity.isTouchEnabled = false;
            showHide = ObjectAnimator.ofFloat(this.activity.collageView, "rotationY", 0.0f, 180.0f);
        } else {
            this.activity.isTouchEnabled = true;
            showHide = ObjectAnimator.ofFloat(this.activity.collageView, "rotationY", 180.0f, 0.0f);
        }
        showHide.setDuration(500);
        showHide.start();
    }
}
