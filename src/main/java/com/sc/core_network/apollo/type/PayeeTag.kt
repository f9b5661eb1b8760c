/*
 * The GraphQL enum PayeeTag, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__ (as
 * PayeeTagReader reads it). The app names none of its other constants, so only UNKNOWN__ is listed.
 */
package com.sc.core_network.apollo.type

enum class PayeeTag(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PayeeTag = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
