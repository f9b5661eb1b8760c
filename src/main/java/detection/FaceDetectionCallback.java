/*
 * What the liveness face detector reports to its screen (the SDK's interface; the tree lacked
 * it): the eye circles' geometry, whether a blink may count, the detection step, and the open-
 * and closed-eye frames (the screen answers whether it kept the shot).
 */
package detection;

import android.graphics.Point;

import com.telletro.liveness.model.LivenessStatus;

import camera.Frame2;

public interface FaceDetectionCallback {
    void updateDetectionArea(Point eyeL, Point eyeR, int previewWidth, int displayWidth, int offset, int resolutionWidth);

    boolean allowToBlink();

    void updateDetectionStatus(LivenessStatus status);

    boolean onOpenEyesImgDetected(Frame2 frame);

    boolean onCloseEyesImgDetected(Frame2 frame);
}
