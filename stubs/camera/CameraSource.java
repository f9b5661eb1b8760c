/*
 * Stand-in for Google Play services Mobile Vision (com.google.android.gms:play-services-vision:
 * the camera source and the face detector the liveness check runs on), which no registry serves. The front camera that feeds preview frames to the detector and
 * takes the final picture. Here no camera is opened (camera stays null), so no frame reaches the
 * detector and no picture is taken.
 */
package camera;

import android.content.Context;
import android.hardware.Camera;

import com.google.android.gms.vision.Detector;

public class CameraSource {

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    public static class PictureStartCallback implements Camera.ShutterCallback {
        @Override
        public void onShutter() {
        }
    }

    public class PictureDoneCallback implements Camera.PictureCallback {
        public PictureCallback delegate;

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (delegate != null) {
                delegate.onPictureTaken(data);
            }
        }
    }

    public class FrameProcessingRunnable implements Runnable {
        private Detector<?> detector;

        public FrameProcessingRunnable(Detector<?> detector) {
            this.detector = detector;
        }

        @Override
        public void run() {
        }

        void release() {
            detector.release();
            detector = null;
        }
    }

    public final Object cameraLock = new Object();
    public Camera camera;
    public Context context;
    public int facing;
    public int requestedPreviewWidth;
    public int requestedPreviewHeight;
    public float requestedFps;
    public boolean autoFocusEnabled;
    public FrameProcessingRunnable frameProcessor;

    public void release() {
        synchronized (cameraLock) {
            if (frameProcessor != null) {
                frameProcessor.release();
                frameProcessor = null;
            }
            camera = null;
        }
    }
}
