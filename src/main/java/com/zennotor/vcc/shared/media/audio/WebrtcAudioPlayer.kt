/*
 * Plays remote audio by muting and unmuting it on the WebRTC controller, and logs each action with
 * the agent direction id.
 */
package com.zennotor.vcc.shared.media.audio

import timber.log.Timber
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic

class WebrtcAudioPlayer(
    videoSynchronizationLogic: IVideoSynchronizationLogic,
    private val webRtcController: WebRtcController,
    private val agentDirectionId:String
) : BaseAudioPlayer(videoSynchronizationLogic) {
    override fun pauseImpl() {
        Timber.d("pause webrtc audio for $agentDirectionId")
        webRtcController.muteRemoteAudio()
    }

    /**
     * Unmuting does not change state, so this method also reports Streaming itself.
     */
    override fun startImpl() {
        Timber.d("start webrtc audio for $agentDirectionId")
        webRtcController.unmuteRemoteAudio()
        state = StreamState.Streaming
    }

    /**
     * Only records the deliberate stop through the base class; remote audio is not muted here.
     */
    override fun stopImpl() {
        Timber.d("stop webrtc audio for $agentDirectionId")
        super.stopImpl()
    }
}
