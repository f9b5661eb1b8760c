/*
 * Builds at most one high-priority insight entry for the top of a timeline, placed just before the
 * first dated entry. The insight is kept only when insights are enabled, its type suits the
 * product and its month is zero or the current month. A kept insight is headed with today's date
 * and reported as an impression before it is mapped.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.HighPriorityInsightModel
import com.sc.core_model.entities.timeline.model.HighPriorityInsightType
import java.util.Calendar
import w00.DateItem as DatedTimelineEntry
import timeline.TimelineEntry

internal inline fun insertHighPriorityInsight(
    model: TimelineTransactionViewModel,
    highPriorityInsight: HighPriorityInsightModel?,
    productType: ProductType,
    month: Int,
    previousItem: TimelineEntry?,
    nextItem: TimelineEntry?,
): TimelineEntry? {
    // Only the slot before the first entry qualifies, so previousItem must be null and nextItem
    // must be dated.
    return if (model.homeTxnsConfig.insights.enabled && previousItem == null && nextItem is DatedTimelineEntry) {
        val dateFormatString = nextItem.dateFormatString
        val date = nextItem.date
        highPriorityInsight?.takeIf {
            // Loans and wealth never get one; CASA and cards accept their own insight type or
            // GENERIC.
            when (productType) {
                ProductType.LOAN, ProductType.WEALTH -> false
                ProductType.CASA -> it.type == HighPriorityInsightType.CASA ||
                    it.type == HighPriorityInsightType.GENERIC
                ProductType.CARD -> it.type == HighPriorityInsightType.CC ||
                    it.type == HighPriorityInsightType.GENERIC
            }
        }?.takeIf { _ ->
            // A month of 0 applies to every month
            month == 0 || (month == Calendar.getInstance().get(Calendar.MONTH) + 1)
        }?.let {
            val dateEntity = DateEntity(System.currentTimeMillis(), dateFormatString)
            // Without a format string, the date falls back to formatDateToddMMMyyyy.
            val currentDate = (if (dateFormatString != null) dateEntity.formatDate() else null)
                ?: dateEntity.formatDateToddMMMyyyy()
            model.reportImpressionTrackEvent(it.insightKey)
            // isBindingDateItem is true when the next entry's date differs from today's heading,
            // such as an insight headed today above entries from an earlier day.
            model.insightMapper.mapInsight(
                heading = currentDate,
                insight = it,
                isWidgetiseApplied = true,
                isBindingDateItem = date != currentDate
            )
        }
    } else {
        null
    }
}
