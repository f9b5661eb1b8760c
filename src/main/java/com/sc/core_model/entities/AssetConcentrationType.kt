/*
 * Whether a pledged asset is over- or under-concentrated, or neither; the wealth-lending asset
 * details read it to show the concentration box and the LTV effect row.
 */
package com.sc.core_model.entities

enum class AssetConcentrationType {
    OVER_CONCENTRATION,
    UNDER_CONCENTRATION,
    UNSPECIFIED
}
