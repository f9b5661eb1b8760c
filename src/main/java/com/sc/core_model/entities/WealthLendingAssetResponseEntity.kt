/*
 * Pairs the pledged asset with its loan asset in one immutable response value.
 */
package com.sc.core_model.entities

data class WealthLendingAssetResponseEntity(

    val pledgedAsset: WealthLendingAssetEntity,

    val loanAsset: WealthLendingLoanAssetEntity,
)
