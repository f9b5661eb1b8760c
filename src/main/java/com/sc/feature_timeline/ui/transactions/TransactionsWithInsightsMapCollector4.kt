/*
 * Adds a header entry above the content only when index is 0. For any other index, every page is
 * forwarded unchanged.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem
import eqwhbtf.an_2
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

internal class TransactionsWithInsightsMapCollector4(
    private val collector: FlowCollector<PagingData<TimelineEntry>>,
    private val index: Int,
    private val owner: TimelineTransactionsViewModel
) : FlowCollector<PagingData<TimelineEntry>> {

    override suspend fun emit(value: PagingData<TimelineEntry>) {
        collector.emit(
            if (index == 0) {
                // SOURCE_COMPLETE adds the header as soon as the paging source reports that the
                // start is reached, without waiting for remote loading. The header is built by the
                // repository from the value the view model's dispatcher returns.
                value.insertHeaderItem(
                    TerminalSeparatorType.SOURCE_COMPLETE,
                    owner.repository.toTextItem(
                        owner.dispatcher.get(an_2.a(37001))
                    )
                )
            } else
                value
        )
    }
}
