/*
 * Stand-in for org.webrtc.DataChannel of Google's WebRTC for Android (libjingle_peerconnection), which no
 * registry here serves. There is no native WebRTC engine behind it: no data channel is ever opened.
 */
package org.webrtc;

public class DataChannel {
    DataChannel() {
    }
}
