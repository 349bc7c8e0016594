/*
 * A PointF that scales itself to unit length and gives the signed angle in degrees from one vector
 * to another.
 */
package app.editor.ui;

import android.graphics.PointF;

public class AnglePointF extends PointF {
    /**
     * Both arguments are normalized in place, so the caller's points change; a zero-length point
     * becomes NaN, since zero divides by zero.
     */
    public static float angleBetween(AnglePointF o1, AnglePointF o2) {
        o1.normalize();
        o2.normalize();
        // Radians to degrees.
        return (float) ((Math.atan2(o2.y, o2.x) - Math.atan2(o1.y, o1.x)) * 57.29577951308232d);
    }

    public AnglePointF(float x, float y) {
        super(x, y);
    }

    public void normalize() {
        float len = (float) Math.sqrt((this.x * this.x) + (this.y * this.y));
        this.x /= len;
        this.y /= len;
    }
}
