/*
 * Stand-in for Google Play services Mobile Vision (com.google.android.gms:play-services-vision:
 * the camera source and the face detector the liveness check runs on), which no registry serves. Follows the face the processor hands it and redraws the
 * overlay; the stand-in detector never finds one.
 */
package com.telletro.liveness;

import face.Face;

public class FaceTracker {
    private final GraphicOverlay overlay;
    private Face face;

    public FaceTracker(GraphicOverlay overlay) {
        this.overlay = overlay;
    }

    public void onUpdate(Face face) {
        this.face = face;
        if (overlay != null) overlay.postInvalidate();
    }

    public void onMissing() {
        face = null;
        if (overlay != null) overlay.postInvalidate();
    }

    public void onDone() {
        face = null;
    }
}
