/*
 * Pairs the total asset value with an optional, nullable list of per-asset breakdowns.
 */
package com.sc.core_model.entities

data class WealthLendingAssetEntity(
    val totalAssetValue: MoneyEntity,
    val assetDetails: List<WealthLendingAssetDetailsEntity>?,
)
