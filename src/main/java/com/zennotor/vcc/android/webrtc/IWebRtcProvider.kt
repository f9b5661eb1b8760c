/*
 * What the WebRTC peers share in one interaction (PelvitorWebRtcProvider, bound in BaseCoreModule):
 * the peer connection factory, the media services controller and the send/receive metrics, filled
 * by initialize. Written from that implementation and its callers.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics
import org.webrtc.PeerConnectionFactory

interface IWebRtcProvider {
    val peerConnectionFactory: PeerConnectionFactory

    val vccMediaServicesController: VccMediaServicesController

    val webRtcReceiverMetrics: WebRtcReceiverMetrics

    val webRtcSenderMetrics: WebRtcSenderMetrics

    fun initialize()
}
