/*
 * Holds one wealth portfolio's totals, gain or loss and per-section results, each wrapped in
 * Outcome.
 */
package com.sc.core_model.entities

import app.network.response.Outcome

/**
 * isDataDelayed is computed once at construction, so a flag of 2 gives true and null or 1 gives
 * false, but copy(reconciliationFlag = 2) keeps the old isDataDelayed.
 */
data class WealthPortfolioEntity(
    val id: String,
    val names: List<String>,
    val products: List<Product>? = null,
    val index: Int?,
    val isJointPortfolio: Boolean?,
    val totalPortfolioValue: MoneyEntity,
    val totalPortfolioValueWithoutCash: MoneyEntity,
    val unrealizedGainOrLoss: GrowthEntity?,
    val asOfDate: String?,
    val pastPerformances: Outcome<List<PortfolioPerformanceEntity>?>? = null,
    val assetAllocationInfo: Outcome<List<AssetEntity>?>? = null,
    val assetClassInfo: Outcome<List<AssetClassesEntity>?>? = null,
    val currencyInfo: Outcome<List<CurrencyInfoEntity>?>,
    val reconciliationFlag: Int?,
    // By default the data counts as delayed when the reconciliation flag is 2
    val isDataDelayed: Boolean = reconciliationFlag == 2
)
