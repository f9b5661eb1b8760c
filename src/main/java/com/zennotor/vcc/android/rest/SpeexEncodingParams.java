package com.zennotor.vcc.android.rest;

/** The Speex audio format carried in the codec's private data: sample rate, channels and bits per sample. */
public class SpeexEncodingParams {
    private int SamplesPerSecond;
    private int Channels;
    private int BitsPerSample;

    public SpeexEncodingParams() {
    }

    public int getSamplesPerSecond() {
        return this.SamplesPerSecond;
    }

    public void setSamplesPerSecond(int value) {
        this.SamplesPerSecond = value;
    }

    public int getChannels() {
        return this.Channels;
    }

    public void setChannels(int value) {
        this.Channels = value;
    }

    public int getBitsPerSample() {
        return this.BitsPerSample;
    }

    public void setBitsPerSample(int value) {
        this.BitsPerSample = value;
    }

    @Override
    public String toString() {
        return "SpeexEncodingParams: [" + "SamplesPerSecond: " + this.SamplesPerSecond + ", Channels: " + this.Channels + ", BitsPerSample: " + this.BitsPerSample + "]";
    }
}
