/*
 * Turns callback-style interaction services into RxJava Single results for creating, closing and
 * checking a live interaction. Each public method wraps one service call in Single.create. The
 * success callback goes to onSuccess and the failure callback to onError, so each subscription
 * makes its own service call. Creating an interaction first builds a request from network
 * diagnostic results, client system info and the optional interaction type. The singleton keeps no
 * state of its own between calls.
 */
package com.zennotor.vcc.android.components.interaction.networking

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.vcc.android.rest.CloseInteractionRequest
import com.zennotor.vcc.android.rest.CreateInteractionRequest
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionClosingReason
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.communication.service.IInteractionOperationsService
import com.zennotor.vcc.shared.communication.service.IInteractionService
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults

@Singleton
class PelvitorInteractionNetworking @Inject constructor(
    private val interactionService: IInteractionService,
    private val interactionOperationsService: IInteractionOperationsService,
    private val clientSystemInfoProvider: IClientSystemInfoProvider) : InteractionNetworking {

    override fun createInteraction(
        networkDiagnosticResults: NetworkDiagnosticResults,
        interactionType: InteractionType?): Single<InteractionSummaryDTO> {
        // The request, including its system info, is built once when createInteraction is called
        // rather than on each subscription, so every subscriber to the returned Single sends the
        // same request object.
        val request = buildCreateInteractionRequest(networkDiagnosticResults, interactionType)

        return Single.create<InteractionSummaryDTO> { emitter ->
            if (emitter.isDisposed) {
                // If the subscriber has already disposed, no service call is made and the Single
                // never emits.
                return@create
            }

            // Only this Single is subscribed on the io scheduler; the other methods start their
            // service call on whatever thread subscribes.
            interactionService.createInteraction(
                request,
                {
                    Timber.d("create interaction result DTO:%s", it)
                    emitter.onSuccess(it)
                },
                { emitter.onError(it) })
        }.subscribeOn(Schedulers.io())
    }

    override fun disconnectFromInteraction(reason: InteractionClosingReason): Single<Boolean> {
        val request = CloseInteractionRequest()
        request.reason = reason

        return Single.create { emitter ->
            if (emitter.isDisposed) {
                return@create
            }

            interactionOperationsService.terminate(
                request,
                {
                    // The terminate success carries no value here, so success always becomes true
                    // and a failure arrives as an error; the Single never emits false.
                    emitter.onSuccess(true)
                },
                {
                    emitter.onError(it)
                })
        }
    }

    override fun verifyInteractionExists(): Single<ExistingInteractionInfoDTO> {
        return Single.create { emitter ->
            if(emitter.isDisposed) {
                return@create
            }

            interactionService.getExistingInteraction(
                {
                    emitter.onSuccess(it)
                },
                {
                    emitter.onError(it)
                })
        }
    }

    private fun buildCreateInteractionRequest(
        networkDiagnosticResults: NetworkDiagnosticResults,
        interactionType: InteractionType?): CreateInteractionRequest {
        val createInteractionRequestDTO = CreateInteractionRequest()
        createInteractionRequestDTO.setIsRawTcpConnectionAvailable(
            networkDiagnosticResults.isRawTCPConnectionAvailable)
        createInteractionRequestDTO.clientNetworkSpeedTestResultKbps =
            networkDiagnosticResults.kiloBytesPerSec
        createInteractionRequestDTO.clientSystemInfo = clientSystemInfoProvider.getClientSystemInfo()
        createInteractionRequestDTO.clientMediaEngine =
            networkDiagnosticResults.clientMediaEngine
        // A null interactionType leaves mediumType null; otherwise a type whose value is 1, for
        // example, yields medium code A.
        createInteractionRequestDTO.mediumType = interactionType?.getInteractionTypeAsString()
        Timber.d("create interaction request DTO:%s", createInteractionRequestDTO)

        return createInteractionRequestDTO
    }

    // Maps the numeric interaction type to its medium code: 0 chat, 1 audio, 2 video
    private fun InteractionType.getInteractionTypeAsString() : String = when (value) {
        0 -> "C"
        1 -> "A"
        2 -> "V"
        else -> ""
    }
}
