/*
 * Supplies default offers for holdings and records customer feedback on them. The offers come from
 * OffersSource and are narrowed to entries with one looked-up id, with the placeholder kept.
 * Impressions are passed straight on to CustomerOffersUseCase.
 */
package com.sc.feature_portfolio.domain.use_cases

import app.network.response.dataOrNull
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.use_cases.CombineImpressionUseCase
import com.sc.core_model.use_cases.CustomerOffersUseCase
import crypto.StringLookup
import investment.OffersSource

class GetHoldingsOffersUseCase(
    val customerOffers: CustomerOffersUseCase,
    val combineImpression: CombineImpressionUseCase,
    private val offersSource: OffersSource,
) {
    suspend fun getHoldingDefaultOffersFromUDP(): OffersEntity {
        val offersEntity = offersSource.fetchOffers()
        // A null or empty offer list is returned exactly as fetched, with no filtering.
        return if (offersEntity.offers.isNullOrEmpty()) {
            offersEntity
        } else {
            OffersEntity(
                placeholder = offersEntity.placeholder,
                offers = offersEntity.offers?.filter {
                    // Null entries never match and are dropped, so the result can be an empty
                    // list.
                    it?.id == StringLookup.get(26682)
                },
            )
        }
    }

    /** The PEGA offer banners of the holdings screen (null when the call fails). */
    suspend fun getPegaOffers(): List<OfferEntity?>? =
        customerOffers.getHoldingOfferBanners(StringLookup.get(225), false).dataOrNull()?.offers

    suspend fun recordImpression(
        feedback: CustomerFeedbackEntity,
        outcome: OutcomeType,
    ) {
        customerOffers.submitFeedback(
            feedback,
            outcome,
        )
    }

    companion object
}
