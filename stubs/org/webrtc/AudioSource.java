/*
 * Stand-in for org.webrtc.AudioSource of Google's WebRTC for Android (libjingle_peerconnection), which no
 * registry here serves. There is no native WebRTC engine behind it: no microphone is opened.
 */
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }

    public void dispose() {
    }
}
