/*
 * Pairs a page title with the content state shown beneath it.
 */
package budget

data class TransactionListPageUiState(
    val title: String,
    val contentUiState: TransactionListUiState
)
