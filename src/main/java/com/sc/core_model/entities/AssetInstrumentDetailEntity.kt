/*
 * The details of a pledged asset, in the order AssetInstrumentDetailMapper fills them and with
 * the names the pledged-assets screen reads.
 */
package com.sc.core_model.entities

data class AssetInstrumentDetailEntity(
    val titleCode: String,
    val concentrationType: AssetConcentrationType,
    val concentration: OverConcentrationEntity?,
    val userInfo: StringWithDashEntity?,
    val commonAssetDetails: CommonAssetDetailsEntity?,
    val productAssetDetails: ProductAssetDetailsEntity?,
    val issueDate: DateWithDashEntity?,
    val maturityDate: DateWithDashEntity?,
    val exchangeCode: StringWithDashEntity?,
    val LTVWithEffectFrom: LTVWithEffectEntity?,
    val surrenderValue: SurrenderValueEntity?
)
