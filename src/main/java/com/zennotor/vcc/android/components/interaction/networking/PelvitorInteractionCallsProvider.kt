/*
 * Adapts InteractionNetworking's reactive calls to the InteractionCallsProvider contract, mostly
 * by delegating or by subscribing for the caller. Creation is wrapped in a new Single. Existence
 * checks are offered both as a Single and as callback actions. Disconnects are fire-and-forget
 * subscriptions whose outcome is only logged. The class holds no state of its own.
 */
package com.zennotor.vcc.android.components.interaction.networking

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.Action1
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionClosingReason
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults

@Singleton
class PelvitorInteractionCallsProvider @Inject constructor(
        private val interactionNetworking: InteractionNetworking
) : InteractionCallsProvider {

    override fun createInteraction(networkDiagnosticResults: NetworkDiagnosticResults,
                                   interactionType: InteractionType?): Single<InteractionSummaryDTO> {
        // The networking call starts only when this Single is subscribed. An emitter that is
        // already disposed skips the request entirely.
        return Single.create { emitter ->
            if (emitter.isDisposed) return@create
            interactionNetworking.createInteraction(networkDiagnosticResults, interactionType)
                    .subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) })
        }
    }

    /**
     * Subscribes at once and routes success or failure to the given actions. It returns nothing
     * the caller could use to cancel.
     */
    override fun verifyInteractionExists(actionNext: Action1<ExistingInteractionInfoDTO>,
                                         actionOnException: Action1<Throwable>) {
        interactionNetworking.verifyInteractionExists()
                .subscribe({ actionNext.call(it) }, { actionOnException.call(it) })
    }

    override fun verifyInteractionExists(): Single<ExistingInteractionInfoDTO> {
        return interactionNetworking.verifyInteractionExists()
    }

    /**
     * Closes with reason ClientInactivity. Unlike callTerminate, no subscribeOn is applied here.
     */
    override fun notifyClientInactive() {
        interactionNetworking
            .disconnectFromInteraction(InteractionClosingReason.ClientInactivity)
            .subscribe(
                { Timber.d("notifyClientInactive: successfully disconnected from interaction") },
                { Timber.e(it, "notifyClientInactive: failed disconnecting from interaction") }
            )
    }

    override fun disconnectFromInteraction(reason: InteractionClosingReason) {
        callTerminate(reason)
    }

    private fun callTerminate(reason: InteractionClosingReason) {
        Timber.d("callTerminate, reason: $reason")

        // subscribeOn io moves the disconnect request off the caller's thread. Failures are logged
        // and never reach the caller.
        interactionNetworking.disconnectFromInteraction(reason)
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.d("callTerminate: Terminate interaction service call with reason: $reason successful")
            }, {
                Timber.e(it, "callTerminate: error disconnecting from server")
            })
    }

}
