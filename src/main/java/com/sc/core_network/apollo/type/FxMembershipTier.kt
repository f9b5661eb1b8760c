/*
 * The GraphQL enum FxMembershipTier, in the shape of the schema types generated beside it: each
 * constant carries its raw value, and a value this build does not know reads as UNKNOWN__.
 * The constants are the tiers the FX membership mapper names.
 */
package com.sc.core_network.apollo.type

enum class FxMembershipTier(val rawValue: String) {
    BLUE("BLUE"),
    GREEN("GREEN"),
    SILVER("SILVER"),
    GOLD("GOLD"),
    PLATINUM("PLATINUM"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun fromRawValue(rawValue: String): FxMembershipTier = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
