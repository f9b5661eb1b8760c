/*
 * Stands in for the video engine's (libmxvideo) camera helper, which the tree lacks: the device's
 * cameras as the platform lists them (android.hardware.Camera); a camera id is -1 when the device
 * has no camera facing that way, as the meeting and page screens expect.
 */
package com.belrazo.mxvideo.util;

import android.hardware.Camera;

public final class MXCamerasUtil {

    private MXCamerasUtil() {
    }

    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public static int getFrontCameraId() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static int getBackCameraId() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }
}
