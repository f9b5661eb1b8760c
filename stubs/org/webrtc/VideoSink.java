/*
 * Stand-in for org.webrtc.VideoSink of Google's WebRTC for Android (libjingle_peerconnection), which no
 * registry here serves. There is no native WebRTC engine behind it: nothing ever delivers a frame.
 */
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
