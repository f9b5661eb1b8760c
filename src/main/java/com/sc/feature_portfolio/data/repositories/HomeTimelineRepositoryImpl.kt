/*
 * Serves timeline transactions from the shared TimelineStore, either as Paging 3 flows of
 * TransactionAndInsightEntity or as a single lookup by id. getTimelineFromDB pages through
 * TimelineTransactionsPagingSource, and getTimelineTransactionsList hands off to
 * GetTimelineTransactionsList. getTransactionById reads the store's current filter state directly,
 * so it only finds what that state already holds.
 */
package com.sc.feature_portfolio.data.repositories

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import dao.TimelineDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.investment2.TimelineRepository
import app.transactions.state.TransactionsSuccess
import timeline.TimelineLookup
import app.network.response.ApiResult
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity

@StabilityInferred(parameters = 0)
class HomeTimelineRepositoryImpl(
    internal val timelineDao: TimelineDao,
    internal val timelineStore: TimelineLookup
) : TimelineRepository {
    override fun fetchTimeline(
        productType: ProductType,
        id: String,
        month: Int,
        refresh: Boolean
    ): Flow<ApiResult<TimeLineWithInsightEntity?>> = flow {
        collectTimelineTransactions(this@HomeTimelineRepositoryImpl, productType, id, month, refresh)
    }

    override fun getTimelineFromDB(): Flow<PagingData<TransactionAndInsightEntity>> {
        // Placeholders are off, so the list holds only loaded items; the factory builds a new
        // source on each refresh, because an invalidated PagingSource cannot be reused.
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = TimelineFromDbSource(this)
        ).flow
    }

    override fun getTimelineTransactionsList(
        productType: ProductType,
        isFixedDepositReplicaEnabled: Boolean,
    ): Flow<PagingData<TransactionAndInsightEntity>> {
        // The flow builder defers the GetTimelineTransactionsList call until collection, so each
        // collector gets a fresh one built from these arguments.
        return flow {
            emitAll(
                GetTimelineTransactionsList(
                    timelineStore,
                    productType,
                    isFixedDepositReplicaEnabled = isFixedDepositReplicaEnabled
                )
            )
        }
    }

    override fun getTransactionById(id: String): TransactionAndInsightEntity? {
        val currentState = timelineStore.timelineLocalStore.currentFilter
        // Any state other than TransactionsSuccess gives an empty list, so the lookup returns null
        // instead of throwing; with duplicate ids the first match wins.
        val transactions = when (currentState) {
            is TransactionsSuccess -> currentState.transactions
            else -> emptyList()
        }
        return transactions.firstOrNull { it.transactionEntity.id == id }
    }

    companion object
}
