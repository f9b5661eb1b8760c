/*
 * Supplies the timeline paging source: each invoke asks the repository's timelineStore for a new
 * PagingSource of stored transactions and insights.
 */
package com.sc.feature_portfolio.data.repositories

import androidx.paging.PagingSource
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity

internal class TimelineFromDbSource(private val repository: HomeTimelineRepositoryImpl) :
	() -> PagingSource<Int, TransactionAndInsightEntity> {
    override fun invoke(): PagingSource<Int, TransactionAndInsightEntity> =
        repository.timelineStore.retrieveTransactionsAsPagingSource()
	
}
