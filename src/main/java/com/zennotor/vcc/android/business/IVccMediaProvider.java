/*
 * The media players and streamers of the call (VccMediaProvider): the customer's audio and video
 * streamers and the consultants' audio and video players.
 */
package com.zennotor.vcc.android.business;

import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.audio.IAudioStreamer;
import com.zennotor.vcc.shared.media.video.IVideoPlayer;
import com.zennotor.vcc.shared.media.video.IVideoStreamer;

public interface IVccMediaProvider {
    IAudioStreamer getAudioStreamer();
    IAudioPlayer getAudioAgentGuestPlayer();
    IAudioPlayer getAudioAgentHostPlayer();
    IVideoStreamer getVideoStreamer();
    IVideoPlayer getVideoAgentGuestPlayer();
    IVideoPlayer getVideoAgentHostPlayer();
    void initialize();
}
