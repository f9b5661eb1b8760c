/*
 * Plays the video for one direction through WebRTC, and adds only the start and pause steps to the
 * base player.
 */
package com.zennotor.vcc.shared.media.video

import timber.log.Timber
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.communication.service.IMediaService
import com.zennotor.vcc.shared.interaction.IInteractionObject

class WebrtcVideoPlayer(
    videoSynchronizationLogic: IVideoSynchronizationLogic,
    mediaServiceProxy: IMediaService,
    interactionObject: IInteractionObject,
    directionId: String,
): BaseVideoPlayer(videoSynchronizationLogic, interactionObject, mediaServiceProxy, directionId)
{
    override fun startImpl()
    {
        Timber.d("start webrtc video")
        // Starting only marks the stream as Streaming. Pausing, below, just logs and leaves the
        // state as it was.
        state = StreamState.Streaming
    }

    override fun pauseImpl()
    {
        Timber.d("pause webrtc video")
    }
}
