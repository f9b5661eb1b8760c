/*
 * Camera picture callback that ignores the image bytes and only notifies the owning
 * LivenessActivity.
 */
package com.telletro.liveness;

import yf.a_2;

public class CameraPic implements a_2.a_3 {

    private LivenessActivity mActivity;
    public CameraPic(LivenessActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data) {
        mActivity.onImgDetected();
    }
}
