package com.zennotor.vcc.shared.media.video;

import com.zennotor.vcc.android.rest.StreamState;

/** Holds the last audio state and position that the audio player reported. */
public class VideoSynchronizationLogic implements IVideoSynchronizationLogic {
    private volatile StreamState audioStreamState = StreamState.Stopped;
    private volatile long currentAudioTicks;

    @Override
    public StreamState getAudioStreamState() {
        return audioStreamState;
    }

    @Override
    public void setAudioStreamState(StreamState state) {
        this.audioStreamState = state;
    }

    @Override
    public long getCurrentAudioTicks() {
        return currentAudioTicks;
    }

    @Override
    public void setCurrentAudioTicks(long ticks) {
        this.currentAudioTicks = ticks;
    }
}
