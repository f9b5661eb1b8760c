/*
 * Pairs a nullable lang value with a nullable list of offers.
 */
package com.sc.core_model.entities

data class HoldingsOffersEntity(
    val lang: String?,
    val offers: List<OfferEntity>?,
)
