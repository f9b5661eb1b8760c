/*
 * The GraphQL enum InsightType, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__. Written from its
 * callers (GetHighPriorityInsightQuery, HighPriorityInsightReader, HighPriorityInsightMapper).
 */
package com.sc.core_network.apollo.type

enum class InsightType(val rawValue: String) {
    WEALTH("WEALTH"),
    CASA("CASA"),
    CC("CC"),
    GENERIC("GENERIC"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): InsightType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
