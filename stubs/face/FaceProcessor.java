/*
 * Stand-in for Google Play services Mobile Vision (com.google.android.gms:play-services-vision:
 * the camera source and the face detector the liveness check runs on), which no registry serves. Hands each frame's largest face to the tracker.
 */
package face;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

import com.telletro.liveness.FaceTracker;

public class FaceProcessor implements Detector.Processor<Face> {
    private final Detector<Face> detector;
    private final FaceTracker tracker;

    public FaceProcessor(Detector<Face> detector, FaceTracker tracker) {
        this.detector = detector;
        this.tracker = tracker;
    }

    @Override
    public void receiveDetections(SparseArray<Face> detections) {
        Face largest = null;
        for (int i = 0; i < detections.size(); i++) {
            Face face = detections.valueAt(i);
            if (largest == null || face.getWidth() > largest.getWidth()) {
                largest = face;
            }
        }
        if (largest == null) {
            tracker.onMissing();
        } else {
            tracker.onUpdate(largest);
        }
    }

    @Override
    public void release() {
        tracker.onDone();
    }
}
