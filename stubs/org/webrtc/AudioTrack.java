/*
 * Stand-in for org.webrtc.AudioTrack of Google's WebRTC for Android (libjingle_peerconnection), which no
 * registry here serves. There is no native WebRTC engine behind it: no audio is captured or played.
 */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
