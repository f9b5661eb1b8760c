/*
 * The GraphQL enum OverdraftType, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__. Only the
 * constants that the app names are listed.
 */
package com.sc.core_network.apollo.type

enum class OverdraftType(val rawValue: String) {
    NORMAL("NORMAL"),
    CASUAL_OVERDRAFT("CASUAL_OVERDRAFT"),
    OVERDRAFT_FACILITY("OVERDRAFT_FACILITY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): OverdraftType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
