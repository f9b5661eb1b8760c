/*
 * One pledged asset instrument of an asset account: its title, its collateral value in its own
 * currency and in the base currency, and its details.
 */
package com.sc.core_model.entities

data class AssetInstrumentEntity(
    val title: String,
    val collateralValue: MoneyEntity?,
    val collateralValueBase: MoneyEntity?,
    val assetInstrumentDetail: AssetInstrumentDetailEntity
)
