/*
 * Gives the lightest initialization of the flows: a single download whose Completable is returned
 * as is, with nothing merged alongside it.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows

import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider

/**
 * Session flow for NoWaiting mode; only downloads out-of-working-hours states
 */
class NoWaitingChatSessionFlow @Inject constructor(
    private val resourcesProvider: SupplementarySessionResourcesProvider
) : SessionFlow {

    /**
     * isNewSession is ignored here, since the only download takes no session argument; the result
     * completes or fails exactly as the provider's Completable does.
     */
    override fun executeSessionFlow(isNewSession: Boolean): Completable =
        resourcesProvider.downloadOutOfWorkingHoursStates().subscribeOn(Schedulers.io())
}
