/*
 * The schema's account status code (GraphQL enum), in the shape of the other generated enums of
 * this package: ACTIVE, CLOSED and BLOCKED as AccountMapper reads them, UNKNOWN__ for any other
 * value the server sends.
 */
package com.sc.core_network.apollo.type

enum class StatusCode(val rawValue: String) {
    ACTIVE("ACTIVE"),
    CLOSED("CLOSED"),
    BLOCKED("BLOCKED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): StatusCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
