/*
 * Provides a base audio player whose stream hooks do nothing, so subclasses supply the playback.
 * It also tracks whether audio was stopped on purpose, so that regaining audio focus does not
 * restart it. Losing focus routes to pauseImpl and regaining it routes to startImpl. A flag that
 * stopImpl sets and startImpl clears decides whether that restart happens.
 */
package com.zennotor.vcc.shared.media.audio

import timber.log.Timber
import com.zennotor.vcc.android.rest.ClientPhoneCallStatus
import com.zennotor.vcc.android.rest.EncodingParamsDTO
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.media.MediaSample
import com.zennotor.vcc.shared.media.StreamPlayerBase
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor

open class BaseAudioPlayer(videoSynchronizationLogic: IVideoSynchronizationLogic) :
    StreamPlayerBase(videoSynchronizationLogic), IAudioPlayer {

    override var clientPhoneCallStatusValue: ClientPhoneCallStatus = ClientPhoneCallStatus.PhoneCallEnded
    /**
     * Set to true by stopImpl, and while it is true unpauseByAudioFocusGained does nothing.
     */
    private var wasAudioStoppedByConsultant: Boolean = false

    init {
        // Every player begins in the Stopped state.
        state = StreamState.Stopped
    }

    override fun configure(encodingParams: EncodingParamsDTO?) {
    }

    override fun setMonitor(monitor: IncomingVideoBandwidthMonitor?) {
    }

    override fun close() {
    }

    override fun newSample(sample: MediaSample?) {
    }

    override fun pauseImpl() {
    }

    override fun pauseByAudioFocusLost() {
        Timber.w("pauseByAudioFocusLost()")
        pauseImpl()
    }

    override fun startImpl() {
        wasAudioStoppedByConsultant = false
    }

    override fun stopImpl() {
        wasAudioStoppedByConsultant = true
    }

    override fun unpauseByAudioFocusGained() {
        Timber.i("unpauseByAudioFocusGained()")
        // A pause caused by focus loss leaves the flag untouched, so only a deliberate stop keeps
        // audio off here.
        if (!wasAudioStoppedByConsultant) {
            startImpl()
        }
    }

}
