/*
 * Stands in for the native audio engine's network report of one participant (libmxaudio), which
 * the tree lacks: the participant's SSRC and the quality of its connection (by number).
 */
package com.belrazo.audio;

public class AudioRosterNetwork {
    public long ssrc;
    public Quality quality;

    public enum Quality {
        Good(0);

        private final int value;

        Quality(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
