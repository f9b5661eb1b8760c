/*
 * Places a high priority insight at the very top of each page, before the first dated entry. This
 * happens only when the view model is enabled, an insight is given, its type suits the product and
 * the month filter passes. The insight carries today's date, formatted like the first entry's date
 * where possible.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.HighPriorityInsightModel
import com.sc.core_model.entities.timeline.model.HighPriorityInsightType
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import w00.DateItem
import timeline.TimelineEntry

internal class TransactionsWithInsightsMapCollector2(
    private val collector: FlowCollector<PagingData<TimelineEntry>>,
    private val owner: TimelineTransactionsViewModel,
    private val productType: ProductType,
    private val insight: HighPriorityInsightModel?,
    private val month: Int
) : FlowCollector<PagingData<TimelineEntry>> {

    override suspend fun emit(value: PagingData<TimelineEntry>) {
        collector.emit(
            value.insertSeparators<TimelineEntry, TimelineEntry>(
                TerminalSeparatorType.FULLY_COMPLETE
            ) { prev, next ->
                if (owner.enabled && prev == null && next is DateItem) {
                    val dateFormatString = next.dateFormatString
                    val currentDateString = next.date
                    if (insight != null) {
                        val currentDate = DateEntity(System.currentTimeMillis(), dateFormatString)
                        // With a format string, today is formatted the same way as the entry.
                        // Otherwise, or if formatDate yields null, formatDateToddMMMyyyy is used
                        // instead.
                        val currentDateFormatted =
                            (if (dateFormatString != null) currentDate.formatDate() else null)
                                ?: currentDate.formatDateToddMMMyyyy()
                        val insightType = insight.type
                        // GENERIC insights match both CASA and CARD, and WEALTH and LOAN never
                        // match. Because the when is an expression, a new ProductType value will
                        // not compile until it gets a branch here.
                        val contains = when (productType) {
                            ProductType.CASA ->
                                insightType == HighPriorityInsightType.CASA || insightType == HighPriorityInsightType.GENERIC

                            ProductType.CARD ->
                                insightType == HighPriorityInsightType.CC || insightType == HighPriorityInsightType.GENERIC

                            ProductType.WEALTH, ProductType.LOAN ->
                                false
                        }
                        // Month 0 matches any month, otherwise only the current one
                        if (contains &&
                            (month == 0 || month == Calendar.getInstance().get(Calendar.MONTH) + 1)
                        ) {
                            // Calendar.MONTH counts from zero, so 1 is added: in March the current
                            // month is 3, and month 3 or 0 passes. The last flag is true when the
                            // first entry's date is null or differs from today's formatted date.
                            return@insertSeparators owner.repository.toInsightItem(
                                currentDateFormatted,
                                insight,
                                true,
                                if (currentDateString != null) currentDateString != currentDateFormatted else true
                            )
                        }
                    }
                }
                null
            }
        )
    }
}
