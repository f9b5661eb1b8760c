/*
 * The GraphQL enum IndicatorType, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__. Only the
 * constants that the app names are listed.
 */
package com.sc.core_network.apollo.type

enum class IndicatorType(val rawValue: String) {
    POSITIVE("POSITIVE"),
    NEGATIVE("NEGATIVE"),
    UNDEFINED("UNDEFINED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): IndicatorType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
