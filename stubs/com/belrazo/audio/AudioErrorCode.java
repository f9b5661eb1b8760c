/*
 * Stands in for the native audio engine's error codes (libmxaudio), which the tree lacks: the
 * codes AudioControllerImpl names (a bad parameter, a request in the wrong state, the recording
 * device busy). The numbers are the stand-in's own; no native library answers with them here.
 */
package com.belrazo.audio;

public enum AudioErrorCode {
    INVALID_PARAM(1),
    INVALID_STATE(2),
    AUDIO_DEVICE_RECORDING(3);

    private final int value;

    AudioErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AudioErrorCode valueOf(int value) {
        for (AudioErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return INVALID_STATE;
    }
}
