/*
 * The GraphQL enum AssetConcentrationType, in the shape of the schema types generated beside it
 * (PayeeTag): each constant carries its raw value, and a value this build does not know reads as
 * UNKNOWN__. Only the constants the app names (AssetInstrumentDetailMapper) are listed.
 */
package com.sc.core_network.apollo.type

enum class AssetConcentrationType(val rawValue: String) {
    OVER_CONCENTRATION("OVER_CONCENTRATION"),
    UNDER_CONCENTRATION("UNDER_CONCENTRATION"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): AssetConcentrationType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
