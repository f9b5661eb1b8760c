/*
 * Sends spend-analysis tracking events and remembers, by key, which events were already reported (clear forgets them).
 */
package app.investment2

import app.network.response.ApiResult

interface SpendAnalysisRepository {
    fun isEventReported(key: String): Boolean

    fun markEventReported(key: String)

    /** Forgets every reported key (called when a new login starts). */
    fun clear()

    suspend fun sendEvents(eventsJson: String): ApiResult<String>
}
