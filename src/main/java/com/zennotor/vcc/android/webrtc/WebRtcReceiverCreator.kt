/*
 * Builds the receiver of an incoming WebRTC offer for a connection direction
 * (PelvitorWebRtcReceiverCreator; the counterpart of WebRtcSenderCreator). Written from that
 * implementation and PelvitorWebRtcInitializer.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.connection.WebRtcReceiver

interface WebRtcReceiverCreator {
    fun createReceiver(webRtcSignallingDto: WebRtcSignallingDto, directionId: String): WebRtcReceiver
}
