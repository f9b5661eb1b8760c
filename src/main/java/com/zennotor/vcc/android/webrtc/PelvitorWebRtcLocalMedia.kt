/*
 * Turns a local media enable or disable into sender creation or disposal on the shared
 * WebRtcObject for the host and guest directions. Each state change is signalled with a JSON
 * payload keyed by that sender's credential. Enabling defers all work to the readiness handler's
 * block. Disabling cancels that block, signals both directions, then disposes senders.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.webrtc.connection.WebRtcSender
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler
import com.zennotor.vcc.android.webrtc.dto.JSONObject

open class PelvitorWebRtcLocalMedia(
    private val webRtcStreamReadinessHandler: WebRtcStreamReadinessHandler,
    private val webRtcObject: WebRtcObject,
    private val webRtcSignalling: WebRtcSignalling,
    private val webRtcSenderCreator: WebRtcSenderCreator
) {

    // Direction "a" belongs to the host sender, "aII" to the guest sender.
    private fun informEnabled(enabled: Boolean, trackType: String, directionId: String) {
        // Any other directionId, or a sender with no credential, sends nothing.
        when (directionId) {
            "aII" -> webRtcObject.localWebRtcSenderGuest?.credential?.let { credential ->
                val changeStateJson = JSONObject(
                    credential,
                    enabled,
                    trackType
                )
                // The credential is both embedded in the payload and used as the signalling
                // target.
                webRtcSignalling.sendChangeState(
                    credential,
                    changeStateJson
                )
            }

            "a" -> webRtcObject.localWebRtcSenderHost?.credential?.let { credential ->
                val changeStateJson = JSONObject(
                    credential,
                    enabled,
                    trackType
                )
                webRtcSignalling.sendChangeState(
                    credential,
                    changeStateJson
                )
            }
        }
    }

    /**
     * For callers that have no sender mode to choose.
     */
    fun enable(enabled: Boolean, track: String) {
        enable(
            enabled,
            track,
            SenderMode.DEFAULT
        )
    }

    fun enable(
        enabled: Boolean,
        track: String,
        senderMode: SenderMode
    ) {
        if (enabled) {
            // Within the block, each sender is created before its hasVideo and hasAudio flags are
            // read, so the signals describe the new sender.
            webRtcStreamReadinessHandler.startStreamingBlockWhenReady {
                webRtcSenderCreator.createSender("a", senderMode)
                // When enabling, the requested track is ignored: the flags sent are what the
                // sender actually holds. For example, a host sender with audio only signals
                // video=false, audio=true.
                informEnabled(
                    webRtcObject.localWebRtcSenderHost?.hasVideo == true,
                    "video",
                    "a"
                )
                informEnabled(
                    webRtcObject.localWebRtcSenderHost?.hasAudio == true,
                    "audio",
                    "a"
                )
                // The guest is created and signalled only after both host signals.
                webRtcSenderCreator.createSender("aII", senderMode)
                informEnabled(
                    webRtcObject.localWebRtcSenderGuest?.hasVideo == true,
                    "video",
                    "aII"
                )
                informEnabled(
                    webRtcObject.localWebRtcSenderGuest?.hasAudio == true,
                    "audio",
                    "aII"
                )
            }
        } else {
            // Drop any pending streaming block.
            webRtcStreamReadinessHandler.startStreamingBlockWhenReady(null)
            // Disable signals go out before disposal, while the sender references and credentials
            // are still present.
            informEnabled(enabled, track, "a")
            informEnabled(enabled, track, "aII")

            webRtcObject.localWebRtcSenderHost?.let { localWebRtcSender ->
                if (localWebRtcSender.hasAudio && localWebRtcSender.hasVideo) {
                    localWebRtcSender.disposeTrack(track)
                } else {
                    localWebRtcSender.dispose()
                    // Clearing the reference means later signals for this direction send nothing.
                    webRtcObject.localWebRtcSenderHost = null
                }
            }

            // Same rule applied to the guest sender.
            webRtcObject.localWebRtcSenderGuest?.let { localWebRtcSender ->
                if (localWebRtcSender.hasAudio && localWebRtcSender.hasVideo) {
                    localWebRtcSender.disposeTrack(track)
                } else {
                    localWebRtcSender.dispose()
                    webRtcObject.localWebRtcSenderGuest = null
                }
            }
        }
    }
}
