/*
 * The GraphQL enum TransferType, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__.
 * Only the constants that the app names are listed.
 */
package com.sc.core_network.apollo.type

enum class TransferType(val rawValue: String) {
    ALIPAY("ALIPAY"),
    BPAY("BPAY"),
    CRDPYMT("CRDPYMT"),
    IBFT("IBFT"),
    INFT("INFT"),
    OAFT("OAFT"),
    OCTOPUS("OCTOPUS"),
    SCCRDPYMT("SCCRDPYMT"),
    SCPAY("SCPAY"),
    SCQR("SCQR"),
    TPFT("TPFT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): TransferType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
