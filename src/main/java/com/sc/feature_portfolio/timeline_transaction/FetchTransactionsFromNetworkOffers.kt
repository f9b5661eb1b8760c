/*
 * Serves as the combine transform in setProductType, storing the offers in the view model and
 * passing the timeline result through unchanged.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.OffersEntity
import androidx.paging.PagingData
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import app.network.response.ApiResult
import app.network.response.dataOrNull

internal class FetchTransactionsFromNetworkOffers(private val viewModel: TimelineTransactionViewModel) : suspend (PagingData<TransactionAndInsightEntity>, ApiResult<OffersEntity>) -> PagingData<TransactionAndInsightEntity> {
    override suspend fun invoke(
        transactions: PagingData<TransactionAndInsightEntity>,
        offers: ApiResult<OffersEntity>
    ): PagingData<TransactionAndInsightEntity> {
        // This runs on every combined emission, so a result without data clears the footer on the
        // next rebuild.
        viewModel.offers = offers.dataOrNull()
        return transactions
    }
}
