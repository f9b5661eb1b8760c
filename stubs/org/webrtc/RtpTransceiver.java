/*
 * Stand-in for org.webrtc.RtpTransceiver of Google's WebRTC for Android (libjingle_peerconnection), which no
 * registry here serves. There is no native WebRTC engine behind it: nothing is ever sent or received.
 */
package org.webrtc;

public class RtpTransceiver {
    RtpTransceiver() {
    }
}
