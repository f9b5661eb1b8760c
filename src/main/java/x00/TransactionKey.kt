/*
 * Identifies one transaction across loads: its date (yyyyMMdd), the last four digits of its
 * account, its auth code, currency and amount. Equal keys mean the same transaction.
 */
package x00

import transactions.Transaction

data class TransactionKey(
    val date: String,
    val accountSuffix: String?,
    val authCode: String?,
    val currencyCode: String,
    val amount: String,
) {
    companion object {
        /** The five key fields joined, so an offer's transaction and a transaction item can be matched. */
        fun toKeyString(key: TransactionKey): String =
            listOf(key.date, key.accountSuffix, key.authCode, key.currencyCode, key.amount).joinToString("|")

        /** The same key for an offer's transaction; like TransactionItem, only the last four card digits count. */
        fun toKeyString(transaction: Transaction): String = toKeyString(
            TransactionKey(
                transaction.date,
                transaction.cardNumber?.takeLast(4),
                transaction.authCode,
                transaction.currencyCode.orEmpty(),
                transaction.amount.orEmpty(),
            )
        )
    }
}
