/*
 * Holds a loan asset's required total value and its optional list of details.
 */
package com.sc.core_model.entities

data class WealthLendingLoanAssetEntity(

    val totalLoanAssetValue: MoneyEntity,

    val loanAssetDetails: List<WealthLendingAssetDetailsEntity>?,
)
