/*
 * Pairs an optional empty-list message with an optional transaction list.
 */
package budget

data class ListState(
    val noTransactionState: NoTransaction?,
    val transactionListState: TransactionList?,
) {
    companion object
}
