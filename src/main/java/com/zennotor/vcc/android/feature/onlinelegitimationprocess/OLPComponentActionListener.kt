/*
 * Whoever shows the camera during online legitimation (the video screen, its interactor) attaches
 * to OLPComponent as an OLPComponentActionListener: the component asks it to maximize or restore
 * the camera preview and to swap cameras. Written from PelvitorOLPComponent, the caller, and
 * BaseVideoView, an implementation.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

interface OLPComponentActionListener {
    fun onChangeCameraPreview(maximize: Boolean)

    fun onSwapCameraRequested()
}
