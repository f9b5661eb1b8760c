/*
 * The customer investment profile (CIP) as the invest and wealth screens show it: the rating code
 * (the profile's summary), the rating and its status, the outcome texts and the expiry date.
 */
package com.sc.core_model.entities

data class CipEntity(
    val riskRatingCode: String,
    val riskRatingDescription: RiskRating,
    val ratingStatusDescription: RatingStatus,
    val outCome: OutcomeEntity,
    val expiryDate: DateEntity?
)
