/*
 * Describes one transaction event in a log. Every field is nullable and defaults to null, so an
 * entry can be built from any subset of values.
 */
package app.eventlog

data class EventLogListEntity(
    val transactionCategory: String? = null,
    val fromAccountName: String? = null,
    val transactionId: String? = null,
    val transactionStatusCode: String? = null,
    val customerEBID: String? = null,
    val transactionType: String? = null,
    val amount: Double? = null,
    val transactionDate: String? = null,
    val fromAccountNumber: String? = null,
    val toAccountNumber: String? = null,
    val transactionStatus: String? = null,
    val currencyCode: String? = null,
    val sessionId: String? = null,
    val eventLogId: String? = null
)
