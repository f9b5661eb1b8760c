/*
 * Concentration kind of a pledged asset, as AssetInstrumentDetailMapper maps the network
 * AssetConcentrationType onto it and the pledged-assets screen reads it: any other value is
 * UNSPECIFIED.
 */
package com.sc.core_model.entities

enum class AssetConcentrationType {
    OVER_CONCENTRATION,
    UNDER_CONCENTRATION,
    UNSPECIFIED
}
