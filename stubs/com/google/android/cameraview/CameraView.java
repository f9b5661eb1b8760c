/*
 * Stand-in for Google's cameraview (com.google.android.cameraview), which no registry serves: the
 * camera preview view. It has no camera engine, so the camera never opens and no preview frame
 * arrives.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    public interface PreviewCallback {
        void onDataAvailable(byte[] data, int size, int width, int height, int rotation);
    }

    private int facing = FACING_BACK;
    private PreviewCallback previewCallback;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
    }

    public void stop() {
    }

    public boolean isCameraOpened() {
        return false;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public void setPreviewCallback(PreviewCallback callback) {
        this.previewCallback = callback;
    }
}
