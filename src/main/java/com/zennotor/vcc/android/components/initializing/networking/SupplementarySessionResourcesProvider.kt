/*
 * Downloads what a session needs beyond its start (PelvitorSupplementarySessionResourcesProvider):
 * the historical survey, the chat history and the out-of-working-hours states.
 */
package com.zennotor.vcc.android.components.initializing.networking

import io.reactivex.Completable

interface SupplementarySessionResourcesProvider {
    fun downloadHistoricalSurvey(): Completable
    fun downloadChatHistory(forceNewSession: Boolean): Completable
    fun downloadOutOfWorkingHoursStates(): Completable
}
