/*
 * Decides whether a date separator belongs between two adjacent timeline entries, and returns null
 * when none does. A separator goes before the first dated entry and wherever the date changes
 * between two dated entries.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.InsightsStatusEntity
import com.sc.core_model.entities.ProductType
import w00.DateItem as DatedTimelineEntry
import timeline.TimelineEntry
import app.feed.items.InsightItem

internal inline fun insertTimelineSeparators(
    model: TimelineTransactionViewModel,
    productType: ProductType,
    insightsStatus: InsightsStatusEntity,
    previousTimelineEntity: TimelineEntry?,
    currentTimelineEntity: TimelineEntry?
): TimelineEntry? {
    return when {
        // A null current entry never gets a separator.
        currentTimelineEntity == null -> null
        // Only this first separator can bind to its entry, and only when that entry is an
        // InsightItem flagged isBindingDateItem.
        previousTimelineEntity == null && currentTimelineEntity is DatedTimelineEntry -> model.insightMapper.mapDateSeparator(
            heading = currentTimelineEntity.date,
            productType = productType,
            insightEligibility = insightsStatus,
            isBindingDateItem = (currentTimelineEntity as? InsightItem)?.isBindingDateItem == true
        )

        // A changed date starts a new group; neighbours with equal dates, or with either one
        // undated, get no separator.
        previousTimelineEntity is DatedTimelineEntry && currentTimelineEntity is DatedTimelineEntry &&
            previousTimelineEntity.date != currentTimelineEntity.date -> {
            model.insightMapper.mapDateSeparator(
                heading = currentTimelineEntity.date,
                productType = productType,
                insightEligibility = insightsStatus,
                isBindingDateItem = false
            )
        }

        else -> null
    }
}
