package com.ssm.shivaphotoframecards.extra;

import android.graphics.PointF;

/**
 * PointF with a helper for the signed angle between two directions.
 */
public class Vector2D extends PointF {

    /**
     * Calculate angle between two vectors
     *
     * @param first
     *            PointF facade for Vector
     * @param second
     *            PointF facade for Vector
     * @return angle between Vectors in degrees
     */
    public static float angleBetween(Vector2D first, Vector2D second) {
        // Both arguments are normalized in place, so the caller's vectors are changed.
        first.normalize();
        second.normalize();
        // Second's direction minus first's, not wrapped, so the result lies in (-360, 360).
        // Example: (1,0) to (0,1) gives 90.
        double angle = Math.atan2(second.y, second.x) - Math.atan2(
                first.y, first.x);

        angle *= 180 / Math.PI;
        return (float) angle;
    }

    private void normalize() {
        float d = (float) (Math.sqrt(x * x + y * y));
        x /= d;
        y /= d;

    }

}
