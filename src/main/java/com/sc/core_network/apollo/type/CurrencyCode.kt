/*
 * The GraphQL enum CurrencyCode, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__. Only the
 * currencies that the app's code names are listed.
 */
package com.sc.core_network.apollo.type

enum class CurrencyCode(val rawValue: String) {
    AUD("AUD"),
    CAD("CAD"),
    CHF("CHF"),
    CNY("CNY"),
    EUR("EUR"),
    GBP("GBP"),
    HKD("HKD"),
    JPY("JPY"),
    NZD("NZD"),
    SGD("SGD"),
    USD("USD"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CurrencyCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
