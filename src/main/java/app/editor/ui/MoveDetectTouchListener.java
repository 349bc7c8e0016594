package app.editor.ui;

import android.view.MotionEvent;
import android.view.View;

import com.callarex.textonphoto.ImageViewer;

public class MoveDetectTouchListener implements View.OnTouchListener {
    public MoveDetectTouchListener(ImageViewer viewer) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Moves are consumed; down and up pass through to the view.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }
}
