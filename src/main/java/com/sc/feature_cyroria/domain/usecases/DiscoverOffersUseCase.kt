/*
 * Fetches offers and, when the list is non-empty, keeps only entries whose id equals one looked-up
 * string, preserving the placeholder.
 */
package com.sc.feature_cyroria.domain.usecases

import investment.OffersSource
import com.sc.core_model.entities.OffersEntity
import crypto.StringLookup

class DiscoverOffersUseCase(private val offersSource: OffersSource) {
    suspend operator fun invoke(): OffersEntity {
        val data = offersSource.fetchOffers()
        if (!data.offers.isNullOrEmpty())
            return OffersEntity(data.placeholder, data.offers?.filter { it?.id == StringLookup.get(47389) })
        // A null or empty offers list returns the fetched entity unchanged.
        return data
    }

    companion object
}
