/*
 * Camera picture callback that ignores the image bytes and only notifies the owning
 * LivenessActivity.
 */
package com.telletro.liveness;

import camera.CameraSource;

public class CameraPic implements CameraSource.PictureCallback {

    private LivenessActivity mActivity;
    public CameraPic(LivenessActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data) {
        mActivity.onImgDetected();
    }
}
