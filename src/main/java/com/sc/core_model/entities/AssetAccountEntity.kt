/*
 * Groups one asset type's total market value, as-of date and its instruments.
 */
package com.sc.core_model.entities

data class AssetAccountEntity(
    val assetType: String,
    val totalMarketValue: MoneyEntity,
    val dataDatedAsOf: DateEntity,
    val assetInstruments: List<AssetInstrumentEntity>
)
