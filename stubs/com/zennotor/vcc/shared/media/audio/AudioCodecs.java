/*
 * Stand-in for the customer-video media server's audio codec ids (the number that
 * EncodingParamsDTO.codec carries on the wire; AudioEncodingSettingsFactory writes it and
 * AudioDecoderFactory checks it), which the tree names nowhere. Speex's id is a placeholder of the
 * type the callers need: no real media server would accept it.
 */
package com.zennotor.vcc.shared.media.audio;

public enum AudioCodecs {
    Speex(-1);

    private final int id;

    AudioCodecs(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
