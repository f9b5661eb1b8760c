/*
 * Holds one participant's SSRC and mute flag, with a toString suited to log output.
 */
package com.belrazo.audio;

public class AudioRoster {
    public long ssrc;
    public boolean isMuted;

    public AudioRoster(long ssrc, boolean isMuted) {
        this.ssrc = ssrc;
        this.isMuted = isMuted;
    }

    @Override
    public String toString() {
        return "AudioRoster:{ [ssrc=" + this.ssrc + "] [isMuted=" + this.isMuted + "]}";
    }
}
