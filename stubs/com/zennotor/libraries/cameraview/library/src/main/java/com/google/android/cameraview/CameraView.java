/*
 * Stand-in for CameraView of the copy of Google's cameraview that customer video ships under this
 * package (the fallback camera of the online-legitimation screen when WebRTC is unavailable); the
 * copy is not in the tree and no registry serves cameraview. It keeps the facing and flash it is
 * given and its listeners, opens no camera (so no listener hears onCameraOpened), answers a photo
 * request with no picture (onPictureTaken with null data, which the screen reports as a failed
 * photo) and reports no face detection.
 */
package com.zennotor.libraries.cameraview.library.src.main.java.com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennotor.vcc.android.activities.onlinelegitimation.FaceDetectedStatus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

public class CameraView extends FrameLayout {
    private final List<CameraCallback> callbacks = new ArrayList<>();
    private final BehaviorSubject<FaceDetectedStatus> faceDetectedSubject = BehaviorSubject.create();
    private int facing = 1;
    private int flash = 0;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
    }

    public void stop() {
        for (CameraCallback callback : new ArrayList<>(callbacks)) {
            callback.onCameraClosed(this);
        }
    }

    public void addCallback(CameraCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(CameraCallback callback) {
        callbacks.remove(callback);
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void takePhoto() {
        for (CameraCallback callback : new ArrayList<>(callbacks)) {
            callback.onPictureTaken(this, null);
        }
    }

    public BehaviorSubject<FaceDetectedStatus> getFaceDetectedSubject() {
        return faceDetectedSubject;
    }
}
