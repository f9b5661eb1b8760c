/*
 * Stand-in for org.webrtc.CapturerObserver of Google's WebRTC for Android (libjingle_peerconnection), which no
 * registry here serves. There is no native WebRTC engine behind it: no capturer ever starts, so nothing is observed.
 */
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
