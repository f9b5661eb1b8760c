package com.zennotor.vcc.android.encoding.audio.speex;

/**
 * Speex's bands, by the mode number the native codec takes (narrowband 8 kHz, wideband 16 kHz,
 * ultra-wideband 32 kHz; SpeexEncodingHelper picks one from the sample rate).
 */
public enum BandMode {
    Narrow(0),
    Wide(1),
    UltraWide(2);

    private final int value;

    BandMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
