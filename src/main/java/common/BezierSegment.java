package common;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;

/**
 * A bezier segment made of two control points and a vertex.
 */
public final class BezierSegment {

    /**
     * The first control point of the bezier segment.
     */
    public final PointF controlPoint1;

    /**
     * The second control point of the bezier segment.
     */
    public final PointF controlPoint2;

    /**
     * The vertex of the segment.
     */
    public final PointF vertex;

    /**
     * Create the segment
     */
    public BezierSegment() {
        // Each field gets its own new point at the origin, so segments built this way share no
        // mutable state.
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    /**
     * Create the segment
     */
    public BezierSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        // The given points are stored as they are, not copied, so later edits to them show through
        // this segment.
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    /**
     * Numbers follow the device locale, so the decimal mark may be a comma.
     */
    @SuppressLint("DefaultLocale")
    @Override
    @NonNull
    public String toString() {
        // Two decimals per coordinate; a vertex at (1.5, 2) prints as v=1.50,2.00.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                vertex.x, vertex.y, controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
    }
}
