/*
 * The client's microphone sent over WebRTC (PelvitorWebRtcLocalAudio). Written from that
 * implementation and its callers.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode

interface WebRtcLocalAudio {
    fun createLocalAudioTrack()

    fun start(usingFrontCamera: Boolean, senderMode: SenderMode)

    fun stop()
}
