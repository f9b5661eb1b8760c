package com.zennotor.vcc.shared.media.audio;

import com.zennotor.vcc.android.rest.EncodingParamsDTO;

/**
 * How outgoing audio is recorded and encoded (AudioEncodingSettingsFactory builds it): the PCM
 * format the recorder uses and the codec parameters announced to the server at the start of the
 * stream.
 */
public class AudioEncodingSettings {
    private final PcmAudioSettings pcmAudioSettings;
    private final EncodingParamsDTO encodingParamsDTO;

    public AudioEncodingSettings(PcmAudioSettings pcmAudioSettings, EncodingParamsDTO encodingParamsDTO) {
        this.pcmAudioSettings = pcmAudioSettings;
        this.encodingParamsDTO = encodingParamsDTO;
    }

    public PcmAudioSettings getPcmAudioSettings() {
        return pcmAudioSettings;
    }

    public EncodingParamsDTO getEncodingParamsDTO() {
        return encodingParamsDTO;
    }
}
