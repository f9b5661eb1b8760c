/*
 * Identifies one transaction across loads: its date (yyyyMMdd), the last four digits of its
 * account, its auth code, currency and amount. Equal keys mean the same transaction.
 */
package x00

data class TransactionKey(
    val date: String,
    val accountSuffix: String?,
    val authCode: String?,
    val currencyCode: String,
    val amount: String,
)
