/*
 * Handles dismissing an insight shown in the timeline by reporting a tracking event for its key.
 * The outcome of that report decides whether the insight is pruned from the paged transactions and
 * which toast state is emitted. The work runs in the view model's scope, so invoke returns at
 * once.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.lifecycle.viewModelScope
import androidx.paging.filter
import com.sc.core_model.entities.TrackEventPayloadEntity
import com.sc.feature_portfolio.moneyThor.ReportOutcome
import com.sc.feature_timeline.ui.model.DismissToastState
import eqwhbtf.an_2
import insights.InsightsState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.encodeToJsonElement
import app.feed.items.InsightItem

internal class DismissOfTaggedInsightAction(
    private val model: TimelineTransactionViewModel,
    private val item: InsightItem
) : () -> Unit {
    override fun invoke() {
        val insightKey = item.insightKey
        model.viewModelScope.launch {
            val eventsHandler = model.moneyThorEventsHandler
            val payload = listOf(
                TrackEventPayloadEntity(
                    an_2.a(49308),
                    an_2.a(49309),
                    an_2.a(49310),
                    insightKey,
                    an_2.a(49311)
                )
            )
            // Only a Sent report changes the list; Skipped yields the FAILED toast and any other
            // outcome yields HIDDEN.
            val newState =
                when (eventsHandler.reportEventsFromJson(
                    trackEventPayloadEntity = eventsHandler.json.encodeToJsonElement(payload).toString(),
                    isCriticalEvents = false
                )) {
                    ReportOutcome.Sent -> {
                        val isHighPriority = item.isHighPriority
                        // Removes every InsightItem with this key, and when the dismissed item was
                        // high priority, every high-priority insight is removed too.
                        model.transactionsState.value =
                            model.transactionsState.value
                                .filter { entry -> !(entry is InsightItem && entry.insightKey == insightKey) }
                                .filter { entry -> !isHighPriority || entry !is InsightItem || !entry.isHighPriority }
                        model.insightsState.update { InsightsState.Retry }
                        DismissToastState.NORMAL
                    }

                    ReportOutcome.Skipped -> DismissToastState.FAILED
                    else -> DismissToastState.HIDDEN
                }

            // A toast state is emitted for every outcome, after any list change.
            model.dismissToastEvent.i(newState)
        }
    }
}
