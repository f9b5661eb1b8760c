/*
 * Stand-in for org.webrtc.RtpReceiver of Google's WebRTC for Android (libjingle_peerconnection), which no
 * registry here serves. There is no native WebRTC engine behind it: nothing is ever received.
 */
package org.webrtc;

public class RtpReceiver {
    RtpReceiver() {
    }
}
