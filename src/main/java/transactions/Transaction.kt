/*
 * The transaction an offer is about, identified by its date, card number, authorisation code,
 * currency and formatted amount.
 */
package transactions

data class Transaction(
    val date: String,
    val cardNumber: String?,
    val authCode: String?,
    val currencyCode: String?,
    val amount: String?,
)
