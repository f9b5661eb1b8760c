/*
 * Builds a PelvitorWebRtcReceiver for one signalling message and one direction, "a" or "aII", and
 * wires it to the shared WebRTC services, the current TURN URL and callbacks for that direction.
 * Before building, it detaches and disposes the receiver that WebRtcObject holds for that
 * direction. The new receiver is returned but not stored here, and its callbacks read WebRtcObject
 * again, so they act on whatever receiver is registered when they fire.
 */
package com.zennotor.vcc.android.webrtc

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcReceiver
import com.zennotor.vcc.android.webrtc.connection.WebRtcReceiver
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider
import com.zennotor.vcc.android.webrtc.providers.WebRtcWaitForVideoDelayProvider
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.PeerConnection

/**
 * Creates WebRTC receivers for the host and guest directions
 * - builds TURN credentials from the signalling data
 * - disposes the previous receiver of the same direction
 * - handles remote video state changes
 */

@Singleton
class PelvitorWebRtcReceiverCreator @Inject constructor(
    private val webRtcProvider: IWebRtcProvider,
    private val webRtcSignalling: WebRtcSignalling,
    private val videoStateHelper: WebRtcVideoStateHelper,
    private val webRtcObject: WebRtcObject,
    private val interactionObject: IInteractionObject,
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val webRtcPresenter: WebRtcPresenter,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val waitForVideoDelayProvider: WebRtcWaitForVideoDelayProvider,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val webRtcTurnAuthenticationProvider: WebRtcTurnAuthenticationProvider
) : WebRtcReceiverCreator {

    override fun createReceiver(
        webRtcSignallingDto: WebRtcSignallingDto,
        directionId: String
    ): WebRtcReceiver {
        // The TURN credential uses the DTO's connection direction id as the user and its peer
        // connection id as the participant.
        val credentials = webRtcTurnAuthenticationProvider.buildCredential(
            directionId = webRtcSignallingDto.connectionDirectionId,
            rtcPeerConnectionId = webRtcSignallingDto.rtcPeerConnectionId
        )

        // An unknown direction disposes nothing, but a receiver is still built for it.
        when (directionId) {
            "a" -> {
                // The callback is cleared first, so the old receiver can no longer push
                // change-state updates into videoStateHelper.
                webRtcObject.localWebRtcReceiverHost?.let {
                    it.changeStateReceivedCallback = null
                    it.dispose()
                }
            }
            "aII" -> {
                webRtcObject.localWebRtcReceiverGuest?.let {
                    it.changeStateReceivedCallback = null
                    it.dispose()
                }
            }
        }

        Timber.d("prepare receiver, directionId:$directionId, credentials: $credentials")

        // Each call builds a new receiver with the TURN URL current at that moment and the
        // MAXBUNDLE policy, which carries all media over one transport.
        val createdWebRtcReceiver = PelvitorWebRtcReceiver(
            webRtcTurnUrlManager.currentTurnUrl(),
            credentials,
            webRtcSignalling,
            PeerConnection.BundlePolicy.MAXBUNDLE,
            clientApplicationConfigurationProvider,
            waitForVideoDelayProvider,
            webRtcProvider.webRtcReceiverMetrics,
            webRtcProvider.peerConnectionFactory,
            interactionEventAggregator,
            webRtcProvider.vccMediaServicesController,
            interactionObject,
            directionId,
            webRtcObject,
            webRtcPresenter
        )
        // It clears the callback on the receiver that WebRtcObject holds for the direction, not on
        // createdWebRtcReceiver, so the callback fires only once when that stored receiver is this
        // one.
        createdWebRtcReceiver.gotRemoteStreamCallback = {
            Timber.d("gotRemoteStreamCallback, direction: $directionId")
            when (directionId) {
                "a" -> {
                    webRtcObject.localWebRtcReceiverHost?.gotRemoteStreamCallback = null
                }
                "aII" -> {
                    webRtcObject.localWebRtcReceiverGuest?.gotRemoteStreamCallback = null
                }
            }
        }
        // Expects data such as {"state": false, "type": "video"}, which hides the remote video;
        // "audio" and any other type change nothing.
        createdWebRtcReceiver.changeStateReceivedCallback = { webRtcChangeStateSignallingDto ->
            Timber.d("changeStateReceivedCallback, directionId:$directionId, dto: $webRtcChangeStateSignallingDto")
            try {
                val `object` = JSONObject(webRtcChangeStateSignallingDto.data)
                val state = `object`.getBoolean("state")
                val type = `object`.getString("type")
                when (type) {
                    "video" -> videoStateHelper.status = state
                    "audio" -> {}
                }
            } catch (e: JSONException) {
                // Malformed JSON, a missing key or a wrong value type throws JSONException, which
                // is logged here and leaves the video state unchanged.
                Timber.e("WebRTC cannot parse remote change state Data to JSON: $e")
            }
        }

        Timber.d("receiver created. directionId:$directionId")
        return createdWebRtcReceiver
    }

}
