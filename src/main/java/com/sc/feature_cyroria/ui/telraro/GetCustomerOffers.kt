/*
 * Loads customer offers from two sources and publishes one list through _customerOffers. A Pega
 * request keyed by the hero banner placeholder's apiId and the product catalogue's offers each
 * become a one-value flow. combine pairs their results, and Pega offers win when non-empty.
 */
package com.sc.feature_cyroria.ui.telraro

import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.isPilOffer
import crypto.StringLookup
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withTimeout
import com.sc.retail.logger.Logger
import app.network.response.ApiResult
import app.network.response.dataOrNull

internal suspend fun ProductSolutionsViewModel.getCustomerOffers() {
    // The hero banner placeholder carries the id used for the Pega offers request.
    val heroBannerApiId = configProvider.discoverPlaceholders
        ?.firstOrNull { it.title == StringLookup.lookup(48263) }
        ?.message

    val pegaOffersFlow = if (heroBannerApiId != null) {
        flow {
            val result: ApiResult<OffersEntity> = try {
                // A call running past three seconds throws and, like any other failure, is logged
                // and turned into an ErrorResult, so the catalogue offers can still be chosen.
                withTimeout(3000L) {
                    offersUseCase.getDiscoverTabHeroBannerOffers(heroBannerApiId, false)
                }
            } catch (e: Throwable) {
                Logger.log(StringLookup.lookup(29707) + e)
                ApiResult.ErrorResult(Exception(e))
            }
            emit(result)
        }
    } else {
        // Without a placeholder id no request is made; this ErrorResult carries no data, so only
        // catalogue offers can be published.
        flowOf<ApiResult<OffersEntity>>(ApiResult.ErrorResult(Exception()))
    }

    val olIdFlow = flow {
        emit(discoverOffersUseCase())
    }

    combine(pegaOffersFlow, olIdFlow) { apiResult, offersResult ->
        val pegaOffers = apiResult.dataOrNull()
            ?.offers
            ?.filterNot { _mgmFeatureFlag && isPilOffer(it) }

        // Prefer Pega offers; fall back to UDP offers only when Pega returns nothing.
        if (!pegaOffers.isNullOrEmpty()) {
            banners.value = pegaOffers
        } else if (!offersResult.offers.isNullOrEmpty()) {
            banners.value = offersResult.offers
        }
    }.collect {}
}
