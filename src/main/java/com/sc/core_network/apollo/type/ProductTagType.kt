/*
 * The GraphQL enum ProductTagType, in the shape of the schema types generated beside it (PayeeTag):
 * each constant carries its raw value, and a value this build does not know reads as UNKNOWN__ (as
 * ProductTagFields reads it). The constants are those ProductTagMapper and ProductTagSwitchMap
 * name, in the switch map's order.
 */
package com.sc.core_network.apollo.type

enum class ProductTagType(val rawValue: String) {
    LOW("LOW"),
    MEDIUM("MEDIUM"),
    HIGH("HIGH"),
    NONE("NONE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ProductTagType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
