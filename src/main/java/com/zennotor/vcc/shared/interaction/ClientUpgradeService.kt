/*
 * Sends the client's allow or deny decision on a requested interaction type change to the
 * interaction operations service, wrapped in a Completable so the request goes out only when the
 * result is subscribed.
 */
package com.zennotor.vcc.shared.interaction

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import com.zennotor.util.Action0
import com.zennotor.vcc.android.rest.ChangeInteractionTypeReason
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.InteractionTypeChangePermissionDecisionRequest
import com.zennotor.vcc.shared.communication.service.IInteractionOperationsService

@Singleton
class ClientUpgradeService @Inject constructor(
    private val interactionOperationsService: IInteractionOperationsService
) {

    fun submitDecision(
        newInteractionType: InteractionType?,
        changeReason: ChangeInteractionTypeReason?,
        allow: Boolean
    ): Completable {
        // fromCallable defers the call until subscription, so each new subscription builds and
        // sends another request, and an exception thrown by the service reaches subscribers as
        // onError.
        return Completable.fromCallable {
            interactionOperationsService
                .decideOnInteractionTypeChangePermission(InteractionTypeChangePermissionDecisionRequest().apply {
                    this.allow = allow
                    this.newInteractionType = newInteractionType
                    this.changeReason = changeReason
                }, Action0.EMPTY)
        }
    }
}
