/*
 * The list footer is either idle or a load-more callback that takes the next page's first key.
 */
package budget

sealed interface TransactionListFooterState {
    object Idle : TransactionListFooterState
    data class LoadMore(
        val firstKeyOfNextPage: String,
        val onLoadMore: (String) -> Unit,
    ) : TransactionListFooterState
}
