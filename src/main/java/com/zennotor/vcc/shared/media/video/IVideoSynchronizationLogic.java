package com.zennotor.vcc.shared.media.video;

import com.zennotor.vcc.android.rest.StreamState;

/** Shares the audio player's position and state with the video player, which keeps its frames in step. */
public interface IVideoSynchronizationLogic {
    StreamState getAudioStreamState();

    void setAudioStreamState(StreamState state);

    long getCurrentAudioTicks();

    void setCurrentAudioTicks(long ticks);
}
