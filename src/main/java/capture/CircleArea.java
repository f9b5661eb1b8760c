/*
 * The liveness screen's eye circles (the SDK's class; the tree lacked it; CustomFaceDetector also
 * named it overlay.CircleArea): the centres of the left and right circle, the horizontal offset
 * of the drawn preview and the circles' radius. An eye counts as inside when its distance to its
 * circle's centre is at most the radius.
 */
package capture;

import android.graphics.Point;

public class CircleArea {
    public final Point leftCenter;
    public final Point rightCenter;
    public final float offsetX;
    public final float radius;

    public CircleArea(Point leftCenter, Point rightCenter, float offsetX, float radius) {
        this.leftCenter = leftCenter;
        this.rightCenter = rightCenter;
        this.offsetX = offsetX;
        this.radius = radius;
    }
}
