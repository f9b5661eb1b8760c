/*
 * This session flow runs three supplementary downloads (chat history, historical survey and
 * out-of-working-hours states), each subscribed on the IO scheduler so that they run concurrently.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows

import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider

/**
 * The merged Completable completes after all three sources complete and fails with the first error
 * any of them emits; isNewSession is passed only to the chat-history download.
 */
class ContinuousChatSessionFlow @Inject constructor(
    private val sessionResourcesProvider: SupplementarySessionResourcesProvider
) : SessionFlow {

    /**
     * Downloads chat history, historical survey and out-of-working-hours states in parallel
     */
    override fun executeSessionFlow(isNewSession: Boolean): Completable =
        Completable.mergeArray(
            sessionResourcesProvider.downloadChatHistory(isNewSession).subscribeOn(Schedulers.io()),
            sessionResourcesProvider.downloadHistoricalSurvey().subscribeOn(Schedulers.io()),
            sessionResourcesProvider.downloadOutOfWorkingHoursStates().subscribeOn(Schedulers.io())
        )
}
