/*
 * Translates an interaction status code into the key type used for that status, through one
 * stateless lookup in mapToKey. Most codes map to the key with the same name. The client-forced,
 * consultant, technical, timeout and initialization-failure codes map to keys with a Mobile_
 * prefix.
 */
package com.zennotor.vcc.android.interaction.mappers

import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionStatusCodeKeys

object InteractionStatusCodeToKeyMapper {
    /**
     * Every input yields a key, and this method never returns null, so callers can use the result
     * directly.
     */
    fun mapToKey(interactionStatusCode: InteractionStatusCode): InteractionStatusCodeKeys {
        val key: InteractionStatusCodeKeys
        // Each branch assigns key exactly once, which lets the val be definitely assigned. The
        // else branch catches any code not listed here and sends it to
        // Mobile_Disconnected_Technical, the same key as Disconnected_Technical, so an unlisted
        // status is reported as a technical disconnect.
        when (interactionStatusCode) {
            InteractionStatusCode.Agent_Bussy -> key = InteractionStatusCodeKeys.Agent_Bussy
            InteractionStatusCode.Agent_Error -> key = InteractionStatusCodeKeys.Agent_Error
            InteractionStatusCode.Disconnected_ClientForced -> key =
                InteractionStatusCodeKeys.Mobile_Disconnected_ClientForced
            InteractionStatusCode.Disconnected_ClientInactivity -> key =
                InteractionStatusCodeKeys.Disconnected_ClientInactivity
            InteractionStatusCode.Disconnected_Consultant -> key =
                InteractionStatusCodeKeys.Mobile_Disconnected_Consultant
            InteractionStatusCode.Disconnected_ConsultantInactivity -> key =
                InteractionStatusCodeKeys.Disconnected_ConsultantInactivity
            InteractionStatusCode.Disconnected_MSLimit -> key =
                InteractionStatusCodeKeys.Disconnected_MSLimit
            // Example: Disconnected_SecondInteraction yields Disconnected_MobileSecondInteraction,
            // the only key that places Mobile inside the name rather than as a prefix.
            InteractionStatusCode.Disconnected_SecondInteraction -> key =
                InteractionStatusCodeKeys.Disconnected_MobileSecondInteraction
            InteractionStatusCode.Disconnected_SessionExpiration -> key =
                InteractionStatusCodeKeys.Disconnected_SessionExpiration
            InteractionStatusCode.Disconnected_SourceInteractionDisconnected -> key =
                InteractionStatusCodeKeys.Disconnected_SourceInteractionDisconnected
            InteractionStatusCode.Disconnected_Technical -> key =
                InteractionStatusCodeKeys.Mobile_Disconnected_Technical
            InteractionStatusCode.Disconnected_Timeout -> key =
                InteractionStatusCodeKeys.Mobile_Disconnected_Timeout
            InteractionStatusCode.Initialization_Failed -> key =
                InteractionStatusCodeKeys.Mobile_Initialization_Failed
            InteractionStatusCode.RoutingConsultantUnavailable -> key =
                InteractionStatusCodeKeys.RoutingConsultantUnavailable
            InteractionStatusCode.InvitationCallAfterReservedTime -> key =
                InteractionStatusCodeKeys.InvitationCallAfterReservedTime
            InteractionStatusCode.InvitationCallBeforeReservedTime -> key =
                InteractionStatusCodeKeys.InvitationCallBeforeReservedTime
            InteractionStatusCode.InvitationCallAlreadyEstablished -> key =
                InteractionStatusCodeKeys.InvitationCallAlreadyEstablished
            InteractionStatusCode.InvitationInvalidToken -> key =
                InteractionStatusCodeKeys.InvitationInvalidToken
            InteractionStatusCode.Waiting_Default -> key =
                InteractionStatusCodeKeys.Waiting_Default
            else -> key = InteractionStatusCodeKeys.Mobile_Disconnected_Technical
        }
        return key
    }
}
