/*
 * The GraphQL enum SubTransferType, in the shape of the schema types generated beside it: each
 * constant carries its raw value, and a value this build does not know reads as UNKNOWN__.
 * Only the constants that the app names are listed (the payments history mapper's A2A and C2A).
 */
package com.sc.core_network.apollo.type

enum class SubTransferType(val rawValue: String) {
    A2A("A2A"),
    C2A("C2A"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): SubTransferType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
