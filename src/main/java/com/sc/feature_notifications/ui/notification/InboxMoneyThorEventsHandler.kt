/*
 * Reports an inbox event for a transaction to the spend-analysis repository. trackEvent ignores
 * null or empty transaction ids. Otherwise it wraps the event in a one-element list of
 * TrackEventPayloadEntity, encodes that list to a JSON string and sends it through sendEvents.
 */
package com.sc.feature_notifications.ui.notification

import app.notify.SpendAnalysisRepositoryHolder
import com.sc.core_model.entities.TrackEventPayloadEntity
import eqwhbtf.an_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class InboxMoneyThorEventsHandler (
    private val thorService: SpendAnalysisRepositoryHolder
) {

    /**
     * With explicitNulls false, null properties such as the payload's last field are left out of
     * the JSON instead of being written as null.
     */
    private val json = Json { explicitNulls = false }

    suspend fun trackEvent(
        transactionId: String?,
        event: String
    ) {
        if (transactionId != null && transactionId.isNotEmpty()) {
            val payload = listOf(
                TrackEventPayloadEntity(
                    an_2.a(39144),
                    an_2.a(39145),
                    event,
                    transactionId,
                    null
                )
            )
            val eventString = json.encodeToJsonElement(payload).toString()
            thorService.repositorySpendAnalysis.sendEvents(
                eventsJson = eventString
            )
        }
    }
}
