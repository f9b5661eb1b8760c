/*
 * Stand-in for Google Play services Mobile Vision (com.google.android.gms:play-services-vision:
 * the camera source and the face detector the liveness check runs on), which no registry serves. A detected face: its position, size, landmarks, eye-open probabilities and score.
 */
package face;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public class Face {
    public float score;
    private final PointF position = new PointF();
    private float width;
    private float height;
    private List<Landmark> landmarks = Collections.emptyList();
    private float isLeftEyeOpenProbability = -1.0f;
    private float isRightEyeOpenProbability = -1.0f;

    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public List<Landmark> getLandmarks() {
        return landmarks;
    }

    public float getIsLeftEyeOpenProbability() {
        return isLeftEyeOpenProbability;
    }

    public float getIsRightEyeOpenProbability() {
        return isRightEyeOpenProbability;
    }
}
