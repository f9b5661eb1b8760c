/*
 * Reports a single impression track event carrying the given label through the view model's events
 * handler.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.TrackEventPayloadEntity
import eqwhbtf.an_2
import kotlinx.serialization.json.encodeToJsonElement

internal class ReportImpressionTrackEventAction(
    private val model: TimelineTransactionViewModel,
    private val label: String
) {
    suspend fun run() {
        val handler = model.moneyThorEventsHandler
        // The one-element list is encoded as a JSON array with the handler's own Json instance,
        // converted to text and reported with streaming on.
        handler.reportEventsFromJson(
            payloadJson = handler.json.encodeToJsonElement(
                listOf(
                    TrackEventPayloadEntity(
                        an_2.a(48991),
                        an_2.a(48992),
                        an_2.a(48993),
                        label,
                        null
                    )
                )
            ).toString(),
            streaming = true
        )
    }
}
