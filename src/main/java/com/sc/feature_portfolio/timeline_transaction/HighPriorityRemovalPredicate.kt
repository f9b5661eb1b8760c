/*
 * Returns false only when the flag is set and the entry is a DateItem2 flagged
 * isRemoveWhenDismissInsight; all other entries pass.
 */
package com.sc.feature_portfolio.timeline_transaction

import timeline.TimelineEntry
import app.feed.items.DateItem2

internal class HighPriorityRemovalPredicate(
    private val isHighPriorityRemove: Boolean
) {
    fun test(entry: TimelineEntry): Boolean {
        return !isHighPriorityRemove ||
            entry !is DateItem2 ||
            !entry.isRemoveWhenDismissInsight
    }
}
