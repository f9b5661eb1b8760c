/*
 * The transactions of one product type as a single page, read from the timeline that
 * HomeTimelineRepositoryImpl.fetchTimeline stored for that type; nothing stored gives an empty
 * page. What isFixedDepositReplicaEnabled changes is named nowhere in the tree, so it is only
 * carried.
 */
package com.sc.feature_portfolio.data.repositories

import androidx.paging.PagingData
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineLookup

internal class GetTimelineTransactionsList(
    private val timelineStore: TimelineLookup,
    private val productType: ProductType,
    val isFixedDepositReplicaEnabled: Boolean,
) : Flow<PagingData<TransactionAndInsightEntity>> {
    override suspend fun collect(collector: FlowCollector<PagingData<TransactionAndInsightEntity>>) {
        collector.emit(PagingData.from(timelineStore.findTimeline(productType)?.transactions.orEmpty()))
    }
}
