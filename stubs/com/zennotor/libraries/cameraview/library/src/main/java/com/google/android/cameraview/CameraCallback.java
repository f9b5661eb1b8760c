/*
 * Stand-in for the listener of the copied cameraview's CameraView (see CameraView here): the events
 * a camera view reports to the online-legitimation screen, each a no-op unless overridden.
 */
package com.zennotor.libraries.cameraview.library.src.main.java.com.google.android.cameraview;

import android.media.Image;
import android.view.View;

public abstract class CameraCallback {
    public void onCameraOpened(View cameraView, boolean isFrontCamera) {
    }

    public void onCameraClosed(View cameraView) {
    }

    public void onPreviewFrame(Image image) {
    }

    public void onPictureTaken(View cameraView, byte[] data) {
    }
}
