/*
 * The details of one pledged asset instrument: its type code, concentration and the optional
 * blocks (user info, unit data, product LTV, dates, exchange code, LTV with effect date,
 * surrender value) that the asset detail screen shows when present.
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
