package callback;

import android.graphics.PointF;

/**
 * Told when the paint view shows a hint, with the centre of the region it points at.
 */
public interface HintTapListener {
    void onTap(PointF point);
}
