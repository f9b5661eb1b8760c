package com.zennotor.vcc.android.webrtc

import io.reactivex.Single
import com.zennotor.util.Action2
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcAvailability

/**
 * Declares the controls for local WebRTC media and connectivity. Starting and stopping local video
 * and audio may block and throw InterruptedException, and a camera switch reports its result
 * through a two-argument callback. The remote-audio calls mute or unmute incoming audio. The
 * availability properties and performTest tell whether WebRTC, UDP and secured transport can be
 * used, with performTest answering through its callbacks. close shuts the controller down and
 * delivers the outcome as a Single<Boolean>.
 */
interface WebRtcController {
    val isSecuredTransport : Boolean
    val webRtcAvailability: MutableSet<WebRtcAvailability>
    val isWebRtcEnabled : Boolean
    val isWebRtcAvailable : Boolean
    val isUdpAvailable : Boolean

    fun initialize()
    @Throws(InterruptedException::class)
    fun startLocalVideo(usingFrontCamera: Boolean, senderMode: SenderMode)
    fun switchCamera(frontCamera: Boolean?, callback: Action2<Boolean, String>)
    @Throws(InterruptedException::class)
    fun stopLocalVideo()
    fun setClientVideoState(state: ServicesState)
    @Throws(InterruptedException::class)
    fun startLocalAudio()
    @Throws(InterruptedException::class)
    fun stopLocalAudio()
    fun muteRemoteAudio()
    fun unmuteRemoteAudio()
    fun setClientAudioState(state: ServicesState)
    fun didPerformWebRtcTest(): Boolean
    fun messageForWebRtcDisabled(): String?
    fun performTest(callback: (isAvailable: Boolean) -> Unit, errorHandler: ((Error?) -> Unit)?, completionHandler: (() -> Unit)?)
    fun close(): Single<Boolean>
}
