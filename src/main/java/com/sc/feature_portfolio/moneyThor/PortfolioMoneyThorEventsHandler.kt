/*
 * Sends tracking events to the spend-analysis repository once each, using buildEventKey keys that
 * are marked only after a successful send. reportEventsFromJson decodes a JSON list, drops already
 * reported events and passes the rest to reportMoneyThorEvents. On an error result, that method
 * may retry on the given scope while the caller stays suspended.
 */
package com.sc.feature_portfolio.moneyThor

import app.network.response.ApiResult
import app.briririx.SpendAnalysisHolder
import com.sc.core_model.entities.TrackEventPayloadEntity
import crypto.StringLookup
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class PortfolioMoneyThorEventsHandler(
    private val scope: CoroutineScope,
    private val repository: SpendAnalysisHolder
) {

    /**
     * explicitNulls = false lets missing nullable fields decode as null and leaves null properties
     * out when encoding.
     */
    private val json = Json { explicitNulls = false }

    companion object {
        /**
         * Joins action, label and custom with the looked-up separator, so events equal in all
         * three share one deduplication key.
         */
        fun buildEventKey(event: TrackEventPayloadEntity): String {
            val separator = StringLookup.get(12821)
            return "${event.action}$separator${event.label}$separator${event.custom}"
        }
    }

    suspend fun reportEventsFromJson(
        eventPayload: String,
        queueForRetry: Boolean
    ): ReportOutcome {
        val events = json.decodeFromString<List<TrackEventPayloadEntity>>(eventPayload)
        val notReported = events.filter { event ->
            !repository.spendAnalysisRepo.isEventReported(buildEventKey(event))
        }
        // An empty list, or one whose events were all reported before, returns Skipped without a
        // network call.
        return if (notReported.isNotEmpty()) {
            reportMoneyThorEvents(notReported, queueForRetry)
        } else {
            ReportOutcome.Skipped
        }
    }

    suspend fun reportMoneyThorEvents(
        events: List<TrackEventPayloadEntity>,
        shouldQueueForRetry: Boolean
    ): ReportOutcome {
        val eventsJson = json.encodeToJsonElement(
            events
        ).toString()
        val apiResult = repository.spendAnalysisRepo.sendEvents(eventsJson)

        // Only success marks events. A result that is neither success nor error returns Failed,
        // while an error falls through to the retry path.
        if (apiResult is ApiResult.SuccessResult<*>) {
            markEventsReported(events)
            return ReportOutcome.Sent
        } else if (apiResult !is ApiResult.ErrorResult) {
            return ReportOutcome.Failed
        }

        if (!shouldQueueForRetry) {
            return ReportOutcome.Skipped
        }

        // Retry up to three times, waiting 30 seconds before each attempt
        val succeeded = suspendCancellableCoroutine<Boolean> { continuation ->
            scope.launch {
                // Runs attempts 0 to 2, and the third failure resumes the caller with false, which
                // maps to Skipped, not Failed.
                for (i in 0 until 3) {
                    delay(30_000L)
                    val retryJson = json.encodeToJsonElement(
                        events
                    ).toString()
                    val retryResult = repository.spendAnalysisRepo.sendEvents(retryJson)
                    if (retryResult is ApiResult.SuccessResult<*>) {
                        markEventsReported(events)
                        continuation.resume(true)
                        // Ends the loop after success so no later attempt runs and the
                        // continuation is never resumed twice.
                        cancel()
                    } else if (i == 2) {
                        continuation.resume(false)
                    }
                }
            }
        }
        return if (succeeded) ReportOutcome.Sent else ReportOutcome.Skipped
    }

    fun markEventsReported(events: List<TrackEventPayloadEntity>) {
        events.forEach { repository.spendAnalysisRepo.markEventReported(buildEventKey(it)) }
    }
}
