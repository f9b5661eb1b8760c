package com.sc.core_model.entities

/**
 * Contains currency specific information
 */
data class InvestmentCurrencyDetailsEntity(
    val currencyCode : String?,
    val currencyCodeName : String?,
    val unrealizedGainOrLoss: GrowthEntity?,
    val totalCurrencyValue : MoneyEntity?,
    val totalBaseValue : MoneyEntity?,
    val portfolioNames : List<String>?,
    val holdings: List<HoldingEntity>?
)
