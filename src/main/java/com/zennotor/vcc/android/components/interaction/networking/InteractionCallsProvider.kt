/*
 * The interaction's server calls (PelvitorInteractionCallsProvider): create it, check for an
 * existing one, report the customer inactive, disconnect.
 */
package com.zennotor.vcc.android.components.interaction.networking

import com.zennotor.util.Action1
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionClosingReason
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import io.reactivex.Single

interface InteractionCallsProvider {
    fun createInteraction(networkDiagnosticResults: NetworkDiagnosticResults, interactionType: InteractionType?): Single<InteractionSummaryDTO>
    fun verifyInteractionExists(actionNext: Action1<ExistingInteractionInfoDTO>, actionOnException: Action1<Throwable>)
    fun verifyInteractionExists(): Single<ExistingInteractionInfoDTO>
    fun notifyClientInactive()
    fun disconnectFromInteraction(reason: InteractionClosingReason)
}
