/*
 * Turns a transaction's attached insight into an entry headed by the transaction's date, reporting
 * an impression first; returns null when the transaction or its insight is missing.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.feature_timeline.ui.model.TransactionItem
import timeline.TimelineEntry

internal suspend inline fun insertTransactionInsight(
    model: TimelineTransactionViewModel, txnItem: TransactionItem?
): TimelineEntry? {
    return txnItem?.insightEntity?.let {
        model.reportImpressionTrackEvent(it.insightKey)
        model.insightMapper.mapInsight(
            heading = txnItem.date, insight = it, isWidgetiseApplied = false, isBindingDateItem = false
        )
    }
}
