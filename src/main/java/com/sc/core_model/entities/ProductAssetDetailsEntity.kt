/*
 * Pairs productLTV with collateral lending value; both non-null and required.
 */
package com.sc.core_model.entities

data class ProductAssetDetailsEntity(
    val productLTV: PercentageEntity,
    val collateralLendingValue: MoneyEntity
)
