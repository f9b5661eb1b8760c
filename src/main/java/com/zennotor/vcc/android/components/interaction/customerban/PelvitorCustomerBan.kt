/*
 * Records customer bans pushed from the server and answers whether a stored ban still blocks new
 * interactions. Each ban event is handled on an io scheduler: its ban id is saved in shared
 * preferences, then execution is confirmed back to the server. checkIfCustomerAllowed later reads
 * that stored id and, if one exists, asks the ban service whether an interaction may be created.
 * The preference key is the only state the two paths share, so a check can only report a ban after
 * an event has been saved.
 */
package com.zennotor.vcc.android.components.interaction.customerban

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerAllowed
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanStatus
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanned
import com.zennotor.vcc.android.helpers.sharedpref.SharedPrefsProvider
import com.zennotor.vcc.android.rest.CanCreateInteractionRequest
import com.zennotor.vcc.android.rest.ClientBanResultDTO
import com.zennotor.vcc.android.rest.CreateSessionResult
import com.zennotor.vcc.shared.communication.service.IClientBanService
import com.zennotor.vcc.shared.communication.service.IClientOperationService

@Singleton
class PelvitorCustomerBan @Inject constructor(
    private val sharedPrefsProvider: SharedPrefsProvider,
    private val banService: IClientBanService,
    private val clientOperationService: IClientOperationService,
    customerBanEventStream: Observable<CustomerBanEvent>
): CustomerBan {

    companion object {
        const val BAN_ID_KEY = "PELVITOR_BAN_ID"
    }

    /**
     * Subscribes once, at construction. Saving before confirming keeps the id stored even when the
     * confirmation call fails.
     */
    init {
        customerBanEventStream
            .observeOn(Schedulers.io())
            .subscribeWithDefaults { event ->
                sharedPrefsProvider.saveString(BAN_ID_KEY, event.banId)
                confirmBan(event.banId)
            }
    }

    /**
     * The result sent to the server is always marked successful. The outcome of the call is only
     * logged and never changes stored state.
     */
    private fun confirmBan(id: String) {
        val clientBanResultDTO = ClientBanResultDTO()
        clientBanResultDTO.isSuccess = true
        clientBanResultDTO.identifier = id

        clientOperationService.confirmBanExecution(clientBanResultDTO,
            { Timber.d("confirmBan: success") },
            { Timber.e(it, "confirmBan: failed") }
        )
    }

    override fun checkIfCustomerAllowed(): Single<CustomerBanStatus> {

        // A missing or blank id means no ban was recorded. The check then succeeds at once with no
        // network call, so CustomerAllowed is the default.
        val banId: String? = sharedPrefsProvider.getString(BAN_ID_KEY, null)

        return if (banId.isNullOrBlank()) {
            Single.just(CustomerAllowed)
        } else {
            val request = CanCreateInteractionRequest()
            request.banIdentifier = banId
            Single.create { emitter ->
                banService.canCreateInteraction(request, { response ->
                    if (emitter.isDisposed) return@canCreateInteraction
                    // Any result other than Completed counts as banned. Transport failures go to
                    // onError instead, so callers must tell an error apart from a ban.
                    if (response.result == CreateSessionResult.Completed) {
                        emitter.onSuccess(CustomerAllowed)
                    } else {
                        emitter.onSuccess(CustomerBanned)
                    }
                }) { emitter.onError(it) }
            }
        }

    }
}
