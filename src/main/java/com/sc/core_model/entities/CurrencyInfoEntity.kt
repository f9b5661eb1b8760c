/*
 * One currency of a wealth portfolio's investment-currency breakdown: the holding in that foreign
 * currency, its value in the local currency, and the unrealised gain or loss as a percentage.
 */
package com.sc.core_model.entities

data class CurrencyInfoEntity(
    val foreignCurrency: MoneyEntity,
    val localCurrency: MoneyEntity,
    val currencyCode: String,
    val unrealizedPercentage: PercentageEntity,
)
