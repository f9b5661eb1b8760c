/*
 * Loads the timeline as one page taken from the store's current filter state, keeping only entries
 * of the store's selected product type. Other states either return an error or make the Pager rebuild the
 * source.
 */
package com.sc.feature_portfolio.data.storage

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import kotlinx.coroutines.delay
import app.transactions.state.ErrorState
import app.transactions.state.TransactionsSuccess
import timeline.TimelineLookup

class TimelineTransactionsPagingSource(private val timelineStore: TimelineLookup) :
    PagingSource<Int, TransactionAndInsightEntity>() {

    override fun getRefreshKey(state: PagingState<Int, TransactionAndInsightEntity>): Int? {
        // With no refresh key, every refresh loads from the initial key.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionAndInsightEntity> {
        // The state is read only after this pause, so the page reflects the store as of then.
        delay(300)
        return when (val currentState = timelineStore.timelineLocalStore.currentFilter) {
            is TransactionsSuccess -> {
                LoadResult.Page(
                    data = currentState.transactions.filter {
                        // Entries of other product types are dropped, and with no match the page
                        // is empty.
                        it.transactionEntity.productType == timelineStore.timelineLocalStore.productType
                    },
                    prevKey = null,
                    nextKey = null,
                )
            }

            is ErrorState -> {
                LoadResult.Error(NullPointerException())
            }

            else -> {
                // Invalid makes the Pager drop this source and ask its factory for a new one.
                LoadResult.Invalid()
            }
        }
    }

}
