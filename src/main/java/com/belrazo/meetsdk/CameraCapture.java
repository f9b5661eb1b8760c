/*
 * The local camera of a meeting's video: which camera captures, the local video track, and
 * switching the camera on (with a source) or off. The screens pick the source by the platform's
 * camera id (VideoCaptureSource.values()[id]: the back camera is 0, the front one 1). Declared
 * nowhere in the tree; written from its implementation CameraCaptureImp and the page screens.
 */
package com.belrazo.meetsdk;

public interface CameraCapture {

    enum VideoCaptureSource {
        Back,
        Front;

        /** The platform's camera id the engine starts (its position: back 0, front 1). */
        public int getValue() {
            return ordinal();
        }
    }

    VideoCaptureSource getCaptureSource();

    VideoTrack getLocalVideoTrack();

    void switchOnCamera(VideoCaptureSource source, ApiCallback<Void> callback);

    void switchOffCamera(ApiCallback<Void> callback);
}
