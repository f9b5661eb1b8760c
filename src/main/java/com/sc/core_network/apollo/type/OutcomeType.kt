/*
 * The GraphQL enum OutcomeType, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__.
 * Only the constants that the app names are listed.
 */
package com.sc.core_network.apollo.type

enum class OutcomeType(val rawValue: String) {
    CLICKED("CLICKED"),
    DISMISSED("DISMISSED"),
    IMPRESSION("IMPRESSION"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): OutcomeType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
