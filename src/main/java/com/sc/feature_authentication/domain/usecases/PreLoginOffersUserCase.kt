/*
 * Fetches offers and, when any exist, keeps only those whose id matches one decrypted constant,
 * preserving the placeholder.
 */
package com.sc.feature_authentication.domain.usecases

import investment.OffersSource
import com.sc.core_model.entities.OffersEntity
import crypto.StringDecryptor

class PreLoginOffersUserCase(
    private val offersRepository: OffersSource
) {

    suspend fun getBannerOffersFromUDP():OffersEntity{
        val offers = offersRepository.fetchOffers()
        // A null or empty list returns the fetched entity unchanged.
        return if (!offers.offers.isNullOrEmpty()){
            OffersEntity(offers.placeholder, offers.offers?.filter { it?.id == StringDecryptor.decrypt(5164) })
        }else{
            offers
        }
    }

    companion object
}
