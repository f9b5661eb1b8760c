package com.zennotor.vcc.shared.media.audio;

import com.zennotor.vcc.android.encoding.audio.speex.VccSpeexDecoder;
import com.zennotor.vcc.android.rest.SpeexEncodingParams;

import java.util.Arrays;

/**
 * The Speex decoder of incoming audio (AudioDecoderFactory's only codec), the counterpart of
 * SpeexEncoderAdapter: the sender encodes 100 ms chunks, so each frame decodes to 100 ms of samples
 * at the stream's rate, through the native speexVcc decoder.
 */
public class SpeexDecoderAdapter implements IAudioDecoder {
    private final VccSpeexDecoder decoder;
    private final SpeexEncodingParams encodingParams;
    private final int pcmSamplesPerChunk;

    public SpeexDecoderAdapter(SpeexEncodingParams encodingParams) {
        this.encodingParams = encodingParams;
        this.pcmSamplesPerChunk = encodingParams.getSamplesPerSecond() * 100 / 1000;
        this.decoder = new VccSpeexDecoder();
        this.decoder.init(SpeexEncodingHelper.getBandMode(encodingParams.getSamplesPerSecond()).getValue(), pcmSamplesPerChunk);
    }

    @Override
    public void decode(byte[] data, int offset, int count, short[] decodedSamples) {
        byte[] encoded = offset == 0 ? data : Arrays.copyOfRange(data, offset, offset + count);
        decoder.decode(encoded, count, pcmSamplesPerChunk, decodedSamples);
    }

    @Override
    public PcmAudioSettings getOutputPcmFormat() {
        return new PcmAudioSettings(encodingParams.getSamplesPerSecond(), encodingParams.getChannels(), encodingParams.getBitsPerSample());
    }

    @Override
    public void dispose() {
        decoder.destroy();
    }
}
