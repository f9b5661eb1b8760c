/*
 * Receives camera capturer lifecycle callbacks from WebRTC and only logs them, keeping no state
 * and taking no recovery action.
 */
package com.zennotor.vcc.android.webrtc

import timber.log.Timber
import org.webrtc.CameraVideoCapturer

class WebrtcCameraEventsHandler : CameraVideoCapturer.CameraEventsHandler {
    /**
     * Errors are logged at error level and freezes at warning level; a null description is
     * concatenated and printed as "null".
     */
    override fun onCameraError(errorDescription: String?) {
        Timber.e("WebrtcCameraEventsHandler onCameraError: errorDescription=" + errorDescription)
    }

    override fun onCameraDisconnected() {
        Timber.d("WebrtcCameraEventsHandler onCameraDisconnected")
    }

    override fun onCameraFreezed(errorDescription: String?) {
        Timber.w("WebrtcCameraEventsHandler onCameraFreezed: errorDescription=" + errorDescription)
    }

    /**
     * Opening, first frame, disconnect and close are logged at debug level, which traces the order
     * of the camera's open and close steps.
     */
    override fun onCameraOpening(cameraName: String?) {
        Timber.d("WebrtcCameraEventsHandler onCameraOpening: cameraName=" + cameraName)
    }

    override fun onFirstFrameAvailable() {
        Timber.d("WebrtcCameraEventsHandler onFirstFrameAvailable")
    }

    override fun onCameraClosed() {
        Timber.d("WebrtcCameraEventsHandler onCameraClosed")
    }
}
