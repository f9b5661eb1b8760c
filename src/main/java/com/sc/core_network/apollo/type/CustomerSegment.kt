/*
 * GraphQL customer segment enum; rawValue is the value the schema uses (the entry's name), and
 * safeValueOf maps a value no entry has to UNKNOWN__.
 */
package com.sc.core_network.apollo.type

enum class CustomerSegment(val rawValue: String) {
    PERSONAL("PERSONAL"),
    PREMIUM("PREMIUM"),
    PRIORITY("PRIORITY"),
    PRIVATE("PRIVATE"),
    PRIORITY_PRIVATE("PRIORITY_PRIVATE"),
    RETAIL("RETAIL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CustomerSegment =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
