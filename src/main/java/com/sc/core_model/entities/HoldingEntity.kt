/*
 * Holds one holding's display fields, balances and optional product, gain, exposure and position
 * details as immutable values for presentation.
 */
package com.sc.core_model.entities

data class HoldingEntity(
    val id: String,
    val type: String,
    val displayName: String,
    val displayAccountNumber: String,
    val displayBalance: MoneyEntity,
    val displayBalanceInBaseCurrency: MoneyEntity?,
    val displayBankName: String,
    val productDetails: List<AccountDetailEntity>,
    val unrealizedGainOrLoss: GrowthEntity?,
    val productGroupName: String?,
    val assetClassExposure: PercentageEntity?,
    val positionDetail: PositionDetailEntity?,
    val pledgedInd: Boolean?
) {

    /**
     * Always false when the base-currency balance is null, because displayBalance can never be
     * null; otherwise it relies on MoneyEntity's equals.
     */
    val isBaseCurrencySameAsLocalCurrency: Boolean
        get() = displayBalance == displayBalanceInBaseCurrency
}
