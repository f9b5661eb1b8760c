package com.zennotor.vcc.shared.media.audio;

/**
 * Decodes the incoming audio stream for AudioPlayer (AudioDecoderFactory makes one from the
 * stream's encoding parameters): each encoded frame into a PCM buffer, in the PCM format the
 * player's track is opened with.
 */
public interface IAudioDecoder {
    void decode(byte[] data, int offset, int count, short[] decodedSamples);

    PcmAudioSettings getOutputPcmFormat();

    void dispose();
}
