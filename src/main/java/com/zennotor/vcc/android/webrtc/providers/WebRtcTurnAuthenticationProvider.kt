/*
 * Builds and parses pipe-separated TURN credentials made of direction, party communication id,
 * peer connection id and TURN IP. It also hands out per-direction peer connection ids for
 * buildCredential to embed, and the parsers read fields back by position.
 */
package com.zennotor.vcc.android.webrtc.providers

import javax.inject.Inject
import javax.inject.Singleton
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ITimeProvider

@Singleton
class WebRtcTurnAuthenticationProvider
@Inject internal constructor(private val interactionObject: IInteractionObject,
                             private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
                             private val timeProvider: ITimeProvider) {

    // Holds the next counter for each direction id for the life of this singleton.
    private val ids: MutableMap<String, Int> = mutableMapOf()

    fun buildCredential(directionId: String,
                        partyCommunicationId: String = interactionObject.partyCommunicationId,
                        rtcPeerConnectionId: String,
                        turnUrl: TurnUrl? = webRtcTurnUrlManager.currentTurnUrl()): String {
        // A null turnUrl makes the last segment the text "null", for example "out|p1|0_5|null".
        return "" +
                "$directionId$separator" +
                "$partyCommunicationId$separator" +
                "$rtcPeerConnectionId$separator" +
                "${turnUrl?.ip}"
    }

    fun getConnectionDirectionFromCredential(credential: String): String {
        return credential.split(separator).first()
    }

    fun getNewRtcPeerConnectionId(directionId: String): String {
        if (!ids.contains(directionId)) {
            ids[directionId] = 0
        }

        val id = ids[directionId]

        // The counter increments after it is read, so the first call for a direction yields
        // "0_<millis>" and the next yields "1_<millis>".
        ids[directionId] = ids[directionId]!! + 1

        return "${id}_${timeProvider.getTimeInMillis()}"
    }

    fun getRtcPeerConnectionIdFromCredential(credential: String): String {
        // Index 2 holds the peer connection id only while no field contains "|".
        return credential.split(separator)[2]
    }

    companion object {
        private const val separator = "|"
    }
}
