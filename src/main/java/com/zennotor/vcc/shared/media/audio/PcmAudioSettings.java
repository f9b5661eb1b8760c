/*
 * Holds a PCM format (sample rate, channel count, bits per sample), converts between durations and
 * byte lengths, and maps the values to Android AudioFormat constants. Unsupported sample widths or
 * channel counts throw VccSystemException.
 */
package com.zennotor.vcc.shared.media.audio;

import android.media.AudioFormat;

import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;

public class PcmAudioSettings {
    private int samplesPerSecond;
    private int channels;
    private int bitsPerSample;

    public PcmAudioSettings(int samplesPerSecond, int channels, int bitsPerSample) {

        this.samplesPerSecond = samplesPerSecond;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public int getBitsPerSampleAudioFormat() {
        switch (bitsPerSample) {
            case 8:
                return AudioFormat.ENCODING_PCM_8BIT;
            case 16:
                return AudioFormat.ENCODING_PCM_16BIT;
            default:
                throw new VccSystemException("Invalid bitsPerSample: " + bitsPerSample);
        }
    }

    /**
     * Bytes per second times seconds, truncated to int. For example, 16000 Hz mono 16-bit is 32000
     * bytes per second, so 20 ms gives 640.
     */
    public int getBufferLengthBytesFromSampleDuration(int sampleDurationMs) {
        return (int)((float)samplesPerSecond * channels * bitsPerSample / 8 * (sampleDurationMs / 1000f));
    }

    public int getChannels() {
        return channels;
    }

    /**
     * Returns CHANNEL_OUT masks, not CHANNEL_IN ones.
     */
    public int getChannelsAudioFormat() {
        switch (channels) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            default:
                throw new VccSystemException("Invalid channels count: " + channels);
        }
    }

    /**
     * Uses 8000 Hz when DeviceInfoHelper.checkDeviceAudioStreamerNoCompatibility returns true; the
     * other conversions in this class always use the configured rate.
     */
    public int getRecordingSamplesPerSecond() {
        return DeviceInfoHelper.checkDeviceAudioStreamerNoCompatibility() ? 8000 : getSamplesPerSecond();
    }

    /**
     * For example, 1280 bytes at 16000 Hz mono 16-bit give 1280 × 8E07 / 256000 = 400000 ticks,
     * which is 40 ms.
     */
    public long getSampleDurationTicksFromBufferLength(int bufferLengthBytes) {
        // 8 bits per byte times 10^7 ticks per second
        return (long)(bufferLengthBytes * 8E07 / (samplesPerSecond * channels * bitsPerSample));
    }

    public int getSamplesPerSecond() {
        return samplesPerSecond;
    }


}
