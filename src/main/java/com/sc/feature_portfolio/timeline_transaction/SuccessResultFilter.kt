/*
 * Wraps an upstream flow of offers results so that collectors see only success results. Each
 * collect subscribes upstream through a SuccessResultFilterCollector.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.OffersEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.network.response.ApiResult

internal class SuccessResultFilter(
    private val upstream: Flow<ApiResult<OffersEntity>>
) : Flow<ApiResult<OffersEntity>> {
    override suspend fun collect(collector: FlowCollector<ApiResult<OffersEntity>>) {
        upstream.collect(SuccessResultFilterCollector(collector))
    }
}
