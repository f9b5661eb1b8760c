/*
 * The GraphQL enum ChoiceType, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__.
 * Only the constants that the app names are listed (the biller queries' COMMON_CHOICE).
 */
package com.sc.core_network.apollo.type

enum class ChoiceType(val rawValue: String) {
    COMMON_CHOICE("COMMON_CHOICE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ChoiceType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
