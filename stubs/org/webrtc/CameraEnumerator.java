/*
 * Stand-in for org.webrtc.CameraEnumerator of Google's WebRTC for Android, which no registry here
 * serves: the cameras WebRTC could capture from, by device name.
 */
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
