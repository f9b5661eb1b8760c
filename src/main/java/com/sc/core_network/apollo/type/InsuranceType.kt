/*
 * The GraphQL enum InsuranceType, in the shape of the schema types generated beside it (PayeeTag): each
 * constant carries its raw value, and a value this build does not know reads as UNKNOWN__.
 * Only the constant the mapper names (GI) is listed besides UNKNOWN__.
 */
package com.sc.core_network.apollo.type

enum class InsuranceType(val rawValue: String) {
    GI("GI"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): InsuranceType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
