/*
 * Extends the media streamer contract with an audio channel setup step and a settable callback
 * that takes a service state, a manual flag and a sender mode.
 */
package com.zennotor.vcc.shared.media.audio

import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.shared.media.IMediaStreamer

interface IAudioStreamer : IMediaStreamer {

    fun getAudioStateCallback(): ((ServicesState, Boolean, SenderMode) -> Unit)?

    fun setAudioStateCallback(audioStateCallback: ((ServicesState, Boolean, SenderMode) -> Unit)?)

    /**
     * Initializes the audio channel.
     */

    fun initAudioChannel()
}
