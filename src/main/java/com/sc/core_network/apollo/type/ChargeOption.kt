/*
 * The GraphQL enum ChargeOption, in the shape of the schema types generated beside it (PayeeTag): each
 * constant carries its raw value, and a value this build does not know reads as UNKNOWN__.
 * The app names none of its other constants, so only UNKNOWN__ is listed.
 */
package com.sc.core_network.apollo.type

enum class ChargeOption(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ChargeOption = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
