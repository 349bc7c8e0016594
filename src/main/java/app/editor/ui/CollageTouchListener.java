/*
 * Moves, zooms and turns the view it is set on from raw touches. The last finger position, spacing
 * and vector are kept between events and replaced after each move, so every ACTION_MOVE applies
 * only the change since the event before. The down events set the starting values that the moves
 * compare against.
 */
package app.editor.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the photo; two fingers pinch-zoom it and turn it by the angle between the
 * previous and the current line joining them.
 */
public class CollageTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    private float lastSpacing;
    /**
     * Null outside a two-finger gesture; moves with two or more pointers zoom and turn only while
     * it is set.
     */
    private AnglePointF lastVector;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // In the parent's coordinates, which stay put while the view moves, zooms and turns.
        MotionEvent ev = MotionEvent.obtain(event);
        // transform changes the event it is called on, so it is applied to a copy that is recycled
        // at the end, and the caller's event stays as it was.
        ev.transform(view.getMatrix());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // After a pinch the drag starts over from the finger that stays.
                int stays = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0 ? 1 : 0;
                lastX = ev.getX(stays);
                lastY = ev.getY(stays);
                lastVector = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpacing = spacing(ev);
                lastVector = vector(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() >= 2 && lastVector != null) {
                    float spacing = spacing(ev);
                    AnglePointF vector = vector(ev);
                    // Two fingers put down on one spot give a spacing of 0, and the scale is then
                    // left alone. Otherwise, for example, a spacing of 50 growing to 100 doubles
                    // both scales.
                    if (lastSpacing > 0) {
                        view.setScaleX(view.getScaleX() * spacing / lastSpacing);
                        view.setScaleY(view.getScaleY() * spacing / lastSpacing);
                    }
                    view.setRotation(view.getRotation() + AnglePointF.angleBetween(lastVector, vector));
                    lastSpacing = spacing;
                    lastVector = vector;
                } else if (ev.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + ev.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + ev.getY() - lastY);
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                break;
        }
        ev.recycle();
        // Consuming every event keeps the rest of the gesture, after ACTION_DOWN, coming to this
        // view.
        return true;
    }

    private static float spacing(MotionEvent ev) {
        return (float) Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
    }

    private static AnglePointF vector(MotionEvent ev) {
        return new AnglePointF(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
    }
}
