/*
 * The GraphQL enum TransactionStatus, in the shape of the schema types generated beside it: each
 * constant carries its raw value, and a value this build does not know reads as UNKNOWN__.
 * The constants are those the payments history mapper matches exhaustively.
 */
package com.sc.core_network.apollo.type

enum class TransactionStatus(val rawValue: String) {
    SUCCESSFUL("SUCCESSFUL"),
    SUCCESS("SUCCESS"),
    INPROGRESS("INPROGRESS"),
    UNSUCCESSFUL("UNSUCCESSFUL"),
    SUBMITTED("SUBMITTED"),
    SCHEDULED("SCHEDULED"),
    DELETED("DELETED"),
    COMPLETED("COMPLETED"),
    REJECTED("REJECTED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): TransactionStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
