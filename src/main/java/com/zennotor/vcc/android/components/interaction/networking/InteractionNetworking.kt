/*
 * The interaction calls to the server (PelvitorInteractionNetworking): create the interaction,
 * check whether one exists, and disconnect from it with a closing reason. Written from that
 * implementation and PelvitorInteractionCallsProvider.
 */
package com.zennotor.vcc.android.components.interaction.networking

import io.reactivex.Single
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionClosingReason
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults

interface InteractionNetworking {
    fun createInteraction(networkDiagnosticResults: NetworkDiagnosticResults, interactionType: InteractionType?): Single<InteractionSummaryDTO>

    fun disconnectFromInteraction(reason: InteractionClosingReason): Single<Boolean>

    fun verifyInteractionExists(): Single<ExistingInteractionInfoDTO>
}
