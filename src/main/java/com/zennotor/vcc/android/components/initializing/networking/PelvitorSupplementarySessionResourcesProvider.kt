/*
 * Implements the supplementary downloads that session flows use, turning each into a Completable
 * that discards the downloaded value. Every download logs its failure and then completes normally,
 * so one failing resource never fails a flow that merges it with others.
 */
package com.zennotor.vcc.android.components.initializing.networking

import javax.inject.Inject
import io.reactivex.Completable
import timber.log.Timber
import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.shared.interaction.ISessionObject

internal class PelvitorSupplementarySessionResourcesProvider @Inject constructor(
    private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
    private val chatHistoryProvider: ChatHistoryRepository,
    private val sessionObject: ISessionObject,
    private val chatSurveyComponent: ChatSurveyComponent
) : SupplementarySessionResourcesProvider {

    override fun downloadHistoricalSurvey(): Completable =
        chatSurveyComponent.downloadHistoricalSurvey().ignoreElement().doOnError { Timber.e(it, "downloadingSurveyFlow: downloadHistoricalSurvey failed") }
            .onErrorComplete()

    override fun downloadChatHistory(forceNewSession: Boolean): Completable {
        // True only when no new session is forced and the session id is non-null and non-empty;
        // e.g. forceNewSession false with an empty id gives false, so the initial history is
        // downloaded.
        val canGetChatHistoryFromOldSession = !forceNewSession && !sessionObject.sessionId.isNullOrEmpty()

        return if (!canGetChatHistoryFromOldSession) {
            chatHistoryProvider.getInitialChatHistory()
                .ignoreElement()
                .doOnError { Timber.e(it, "downloadingChatHistoryFlow: getChatHistory failed") }
                .onErrorComplete()
        } else {
            // When no new session is forced and a session id exists, no download is made and the
            // Completable completes at once.
            Completable.complete()
        }
    }

    override fun downloadOutOfWorkingHoursStates(): Completable =
        outOfWorkingHoursStateProvider.getOutOfWorkingHoursStates()
            .doOnError { Timber.e(it, "createSession: getOutOfWorkingHoursStates failed") }
            .onErrorComplete()
}
