/*
 * GraphQL profile image type enum (initials to draw or an image URL); rawValue is the value the
 * schema uses (the entry's name), and safeValueOf maps a value no entry has to UNKNOWN__.
 */
package com.sc.core_network.apollo.type

enum class ProfileImageType(val rawValue: String) {
    INITIALS("INITIALS"),
    URL("URL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ProfileImageType =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
