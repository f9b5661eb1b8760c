/*
 * One pledged asset of AssetAccountEntity.assetInstruments, as AssetInstrumentMapper fills it
 * (title, collateral value in the asset's and in the base currency, details) and the
 * pledged-assets screen reads it.
 */
package com.sc.core_model.entities

data class AssetInstrumentEntity(
    val title: String,
    val collateralValue: MoneyEntity?,
    val collateralValueBase: MoneyEntity?,
    val assetInstrumentDetail: AssetInstrumentDetailEntity
)
