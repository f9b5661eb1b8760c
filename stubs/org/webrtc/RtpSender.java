/*
 * Stand-in for org.webrtc.RtpSender of Google's WebRTC for Android (libjingle_peerconnection), which no
 * registry here serves. There is no native WebRTC engine behind it: setting a track sends nothing.
 */
package org.webrtc;

public class RtpSender {
    private MediaStreamTrack track;

    RtpSender() {
    }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
