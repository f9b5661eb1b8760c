/*
 * Sends spend-analysis tracking events and remembers, by key, which events were already reported.
 */
package app.investment2

import app.network.response.ApiResult

interface SpendAnalysisRepository {
    fun isEventReported(key: String): Boolean

    fun markEventReported(key: String)

    suspend fun sendEvents(eventsJson: String): ApiResult<Any?>
}
