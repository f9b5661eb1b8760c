/*
 * Holds the transaction query parameters; accounts may be null, while month and category are
 * required.
 */
package app.insights

data class InsightTransactionInputEntity(
    val accounts: String?,
    val month: String,
    val category: String
)
