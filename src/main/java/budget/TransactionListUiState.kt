/*
 * Page content is loaded data, loading, or an error that carries a reload callback.
 */
package budget

sealed interface TransactionListUiState {
    data class Loaded(
        val data: PageState,
    ) : TransactionListUiState
    object Loading : TransactionListUiState

    data class Error(val onReload: () -> Unit) : TransactionListUiState
}
