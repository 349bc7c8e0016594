/*
 * Hides the editing panels while a finger is on the view and brings the controls back when it
 * lifts.
 */
package app.editor.ui;

import android.view.MotionEvent;
import android.view.View;

import com.callarex.textonphoto.SquareActivity_new;

public class ControlsTouchListener implements View.OnTouchListener {
    public final SquareActivity_new activity;

    public ControlsTouchListener(SquareActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // getAction is compared unmasked, so down and up events of extra fingers, which carry
        // index bits, match neither case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                this.activity.controlLayout.setVisibility(View.VISIBLE);
                this.activity.saveFinalLayout.setVisibility(View.VISIBLE);
                this.activity.saveBottomLayout.setVisibility(View.VISIBLE);
                // On release, only the controls and the two save bars come back; the frame list
                // and the second frame layout stay hidden. Clearing the flag makes the next
                // ToggleGridListener click open the sticker panel.
                this.activity.isStickerListOpen = false;
                break;
            case MotionEvent.ACTION_DOWN:
                this.activity.frameListLayout.setVisibility(View.INVISIBLE);
                this.activity.secondFrameLayout.setVisibility(View.INVISIBLE);
                this.activity.controlLayout.setVisibility(View.GONE);
                this.activity.saveFinalLayout.setVisibility(View.INVISIBLE);
                this.activity.saveBottomLayout.setVisibility(View.INVISIBLE);
                break;
        }
        // Every event is consumed, so this view keeps receiving the rest of the gesture.
        return true;
    }
}
