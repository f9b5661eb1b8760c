/*
 * Stand-in for org.webrtc.Camera2Enumerator of Google's WebRTC for Android (libjingle_peerconnection), which no
 * registry here serves. There is no native WebRTC engine behind it: it lists no camera, so no capturer is made.
 */
package org.webrtc;

public class Camera2Enumerator implements CameraEnumerator {
    public Camera2Enumerator(android.content.Context context) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[0];
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return false;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return false;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return null;
    }
}
