/*
 * The GraphQL enum InsuranceCategory, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__.
 * Only the constants that the app names are listed.
 */
package com.sc.core_network.apollo.type

enum class InsuranceCategory(val rawValue: String) {
    HEALTH("HEALTH"),
    HOME("HOME"),
    LIFE("LIFE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): InsuranceCategory = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
