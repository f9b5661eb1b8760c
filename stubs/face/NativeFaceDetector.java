/*
 * Stand-in for Google Play services Mobile Vision (com.google.android.gms:play-services-vision:
 * the camera source and the face detector the liveness check runs on), which no registry serves. The native face detector. Its engine (downloaded by Play
 * services) is not here, so the detector is not operational and finds no face: the liveness
 * screen ends with its "detector not operational" result.
 */
package face;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

import camera.Frame2;
import facebridge.FaceDetectorBuilder;

public class NativeFaceDetector extends Detector<Face> {

    public NativeFaceDetector(FaceDetectorBuilder builder) {
    }

    @Override
    public boolean isOperational() {
        return false;
    }

    @Override
    public SparseArray<Face> detect(Frame2 frame) {
        return new SparseArray<>();
    }
}
