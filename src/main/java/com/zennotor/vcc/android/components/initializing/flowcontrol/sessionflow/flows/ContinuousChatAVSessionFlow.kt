/*
 * This session flow fetches out-of-working-hours states and chat history at the same time on the
 * IO scheduler, and reports completion only once both are done.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows

import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider

class ContinuousChatAVSessionFlow @Inject constructor(
    private val sessionResourcesProvider: SupplementarySessionResourcesProvider
) : SessionFlow {

    /**
     * Downloads chat history and out-of-working-hours states in parallel
     */
    override fun executeSessionFlow(isNewSession: Boolean): Completable {
        val oowh = sessionResourcesProvider.downloadOutOfWorkingHoursStates().subscribeOn(Schedulers.io())
        val chatHistory = sessionResourcesProvider.downloadChatHistory(isNewSession).subscribeOn(Schedulers.io())
        // mergeArray subscribes to both sources at once and completes only after both complete; an
        // error from either one ends the merged Completable with that error.
        return Completable.mergeArray(chatHistory, oowh)
    }
}
