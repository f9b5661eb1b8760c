/*
 * The GraphQL enum ProductType, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__.
 * The app names none of its constants, so only UNKNOWN__ is listed.
 */
package com.sc.core_network.apollo.type

enum class ProductType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ProductType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
