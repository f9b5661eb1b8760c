/*
 * The interaction calls to the server as RxJava Singles: create an interaction, leave it with a
 * closing reason, and ask whether one already exists. Written from PelvitorInteractionNetworking
 * and its caller PelvitorInteractionCallsProvider.
 */
package com.zennotor.vcc.android.components.interaction.networking

import io.reactivex.Single
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionClosingReason
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults

interface InteractionNetworking {
    fun createInteraction(
        networkDiagnosticResults: NetworkDiagnosticResults,
        interactionType: InteractionType?): Single<InteractionSummaryDTO>

    fun disconnectFromInteraction(reason: InteractionClosingReason): Single<Boolean>

    fun verifyInteractionExists(): Single<ExistingInteractionInfoDTO>
}
