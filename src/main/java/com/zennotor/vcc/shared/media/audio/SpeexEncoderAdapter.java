/*
 * Collects recorded PCM in an EncoderBuffer and Speex-encodes it only once at least 100 ms of
 * samples are ready; calls that only buffer samples return 0.
 */
package com.zennotor.vcc.shared.media.audio;

import com.zennotor.util.Stopwatch;
import com.zennotor.vcc.android.encoding.audio.speex.EncoderBuffer;
import com.zennotor.vcc.android.encoding.audio.speex.VccSpeexEncoder;
import com.zennotor.vcc.android.logging.TraceLog;

public class SpeexEncoderAdapter {
    private final VccSpeexEncoder encoder;
    private final int bytesPerSample = 2;
    private final int pcmSamplesPerChunk;
    private final int frameSizeSamples;
    private EncoderBuffer buffer;

    public SpeexEncoderAdapter(int samplesPerSecond) {
        // One chunk is 100 ms of samples. At 16000 Hz that is 1600 samples, so the encoder is
        // given 3200 bytes per chunk at two bytes a sample.
        pcmSamplesPerChunk = (samplesPerSecond * 100 / 1000);
        encoder = new VccSpeexEncoder(SpeexEncodingHelper.getBandMode(samplesPerSecond), pcmSamplesPerChunk * bytesPerSample);
        frameSizeSamples = encoder.getFrameSizeSamples();
        buffer = new EncoderBuffer(10240);
    }

    public int encodePcm(short[] pcmBuffer, int length, byte[] encodedBuffer) {
        buffer.put(pcmBuffer, length);
        // The buffer sizes the ready samples against the encoder's frame length; below one chunk,
        // nothing is encoded. After encoding, the buffer advances past the encoded samples, so any
        // remainder waits for the next call.
        int bufferLimit = buffer.getBufferLimit(frameSizeSamples);
        if(bufferLimit < pcmSamplesPerChunk)
            return 0;

        TraceLog.trace("encoding pcm buffer of size: %s",bufferLimit);
        Stopwatch timer = Stopwatch.createAndStart();
        int encodedBytes = encoder.encodePcm(buffer.getArray(), 0, bufferLimit, encodedBuffer);
        TraceLog.trace("audio sample encoding time: %s",timer.stop().getTotalMilliseconds());

        buffer.advance(bufferLimit);
        return encodedBytes;
    }
}
