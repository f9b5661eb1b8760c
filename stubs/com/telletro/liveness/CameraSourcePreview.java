/*
 * Stand-in for Google Play services Mobile Vision (com.google.android.gms:play-services-vision:
 * the camera source and the face detector the liveness check runs on), which no registry serves. The layout that shows the camera source's preview under the
 * overlay. No camera is opened here: start keeps the source and overlay, stop lets them go.
 */
package com.telletro.liveness;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

import camera.CameraSource;

public class CameraSourcePreview extends FrameLayout {
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
    }

    public void stop() {
        cameraSource = null;
        overlay = null;
    }
}
