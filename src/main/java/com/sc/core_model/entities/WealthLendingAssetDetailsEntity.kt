/*
 * One asset's breakdown, valued in loan currency and optionally in base currency.
 */
package com.sc.core_model.entities

data class WealthLendingAssetDetailsEntity(
    val type: String,
    val ratio: String,
    val loanCurrencyValue: MoneyEntity,
    val baseCurrencyValue: MoneyEntity?,
)
