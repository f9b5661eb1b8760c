/*
 * The GraphQL enum ProxyType, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__.
 * Only the constants that the app names are listed.
 */
package com.sc.core_network.apollo.type

enum class ProxyType(val rawValue: String) {
    MOBILE("MOBILE"),
    VPA("VPA"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ProxyType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
