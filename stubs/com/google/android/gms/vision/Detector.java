/*
 * Stand-in for Google Play services Mobile Vision (com.google.android.gms:play-services-vision:
 * the camera source and the face detector the liveness check runs on), which no registry serves. A detector finds items in frames and hands each frame's
 * results to its processor.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

import camera.Frame2;

public abstract class Detector<T> {

    public interface Processor<T> {
        void receiveDetections(SparseArray<T> detections);

        void release();
    }

    private Processor<T> processor;

    public abstract SparseArray<T> detect(Frame2 frame);

    public boolean isOperational() {
        return true;
    }

    public boolean setFocus(int id) {
        return false;
    }

    public void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Detects in the frame and hands the result to the processor. */
    public void receiveFrame(Frame2 frame) {
        SparseArray<T> detections = detect(frame);
        if (processor != null) {
            processor.receiveDetections(detections);
        }
    }
}
