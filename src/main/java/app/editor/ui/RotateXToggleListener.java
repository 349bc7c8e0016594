/*
 * Flips collageView about its X axis over 500 ms, toggling frameEnabled to record which side is
 * showing.
 */
package app.editor.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import com.callarex.textonphoto.SquareActivity_new;

public class RotateXToggleListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public RotateXToggleListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // The sticker list is hidden before every flip.
        this.activity.stickersRecycler.setVisibility(View.GONE);
        ObjectAnimator showHide;
        // true means the view is at 0 degrees, so it turns to 180; false turns it back.
        if (this.activity.frameEnabled) {
            this.activity.frameEnabled = false;
            showHide = ObjectAnimator.ofFloat(this.activity.collageView, "rotationX", 0.0f, 180.0f);
        } else {
            this.activity.frameEnabled = true;
            showHide = ObjectAnimator.ofFloat(this.activity.collageView, "rotationX", 180.0f, 0.0f);
        }
        showHide.setDuration(500);
        showHide.start();
    }
}
