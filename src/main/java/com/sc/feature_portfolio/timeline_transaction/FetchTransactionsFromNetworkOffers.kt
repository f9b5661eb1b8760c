/*
 * Serves as the combine transform in setProductType, storing the offers in the view model and
 * passing the timeline result through unchanged.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import app.network.response.ApiResult
import app.network.response.dataOrNull

internal class FetchTransactionsFromNetworkOffers(private val viewModel: TimelineTransactionViewModel) : suspend (ApiResult<TimeLineWithInsightEntity?>, ApiResult<OffersEntity>) -> ApiResult<TimeLineWithInsightEntity?> {
    override suspend fun invoke(
        transactions: ApiResult<TimeLineWithInsightEntity?>,
        offers: ApiResult<OffersEntity>
    ): ApiResult<TimeLineWithInsightEntity?> {
        // This runs on every combined emission, so a result without data clears the footer on the
        // next rebuild.
        viewModel.offers = offers.dataOrNull()
        return transactions
    }
}
