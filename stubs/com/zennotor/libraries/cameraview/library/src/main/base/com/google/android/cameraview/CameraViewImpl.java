/*
 * Stand-in for the base class of the camera implementations in the copy of Google's cameraview
 * (Camera1/Camera2 behind CameraView) that customer video ships under this package; the copy's base
 * is not in the tree and no registry serves cameraview. Only the callback contract that its callers
 * use (WebRtcOLPCameraView's CallbackBridge) is here.
 */
package com.zennotor.libraries.cameraview.library.src.main.base.com.google.android.cameraview;

import android.media.Image;

public abstract class CameraViewImpl {

    public interface Callback {
        void onCameraOpened(boolean isFrontCamera);

        void onCameraClosed();

        void onPreviewFrame(Image data);

        void onPictureTaken(byte[] data);
    }
}
