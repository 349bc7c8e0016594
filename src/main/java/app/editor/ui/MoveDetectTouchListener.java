package app.editor.ui;

import android.view.MotionEvent;
import android.view.View;

import com.callarex.textonphoto.ImageViewer;

public class MoveDetectTouchListener implements View.OnTouchListener {
    public MoveDetectTouchListener(ImageViewer viewer) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 2 is ACTION_MOVE. Moves are consumed; down and up pass through to the view.
        if (event.getAction() == 2) {
            return true;
        }
        return false;
    }
}
