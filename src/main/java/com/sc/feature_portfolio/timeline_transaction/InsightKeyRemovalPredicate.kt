/*
 * Keeps every timeline entry except an InsightItem whose insightKey equals the given key, for
 * which test returns false.
 */
package com.sc.feature_portfolio.timeline_transaction

import timeline.TimelineEntry
import app.feed.items.InsightItem

internal class InsightKeyRemovalPredicate(
    private val insightKey: String
) {
    fun test(entry: TimelineEntry): Boolean {
        return entry !is InsightItem || entry.insightKey != insightKey
    }
}
