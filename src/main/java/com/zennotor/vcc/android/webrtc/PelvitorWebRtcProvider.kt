/*
 * Gives WebRTC code the peer connection factory, the media services controller and the receiver
 * and sender metrics through IWebRtcProvider, each getter returning a field injected from the core
 * component. initialize() must run before any property is read, because reading an unset lateinit
 * field throws UninitializedPropertyAccessException.
 */
package com.zennotor.vcc.android.webrtc

import javax.inject.Inject
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics
import org.webrtc.PeerConnectionFactory

class PelvitorWebRtcProvider : IWebRtcProvider {
    @Inject
    lateinit var injectedPeerConnectionFactory: PeerConnectionFactory

    // Properties
    override val peerConnectionFactory: PeerConnectionFactory
        get() = injectedPeerConnectionFactory

    @Inject
    lateinit var injectedVccMediaServicesController: VccMediaServicesController

    // Properties
    override val vccMediaServicesController: VccMediaServicesController
        get() = injectedVccMediaServicesController

    @Inject
    lateinit var injectedWebRtcReceiverMetrics: WebRtcReceiverMetrics

    // Properties
    override val webRtcReceiverMetrics: WebRtcReceiverMetrics
        get() = injectedWebRtcReceiverMetrics

    @Inject
    lateinit var injectedWebRtcSenderMetrics: WebRtcSenderMetrics

    // Properties
    override val webRtcSenderMetrics: WebRtcSenderMetrics
        get() = injectedWebRtcSenderMetrics

    // Methods
    override fun initialize() {
        // This field injection is the only step here that fills the four lateinit fields the
        // getters return.
        InjectionCoreContext.getCoreComponent().inject(this)
    }
}
