/*
 * Models the three display states of a transaction list: loading, failed with a retry callback, or
 * loaded with an expanded flag.
 */
package com.sc.feature_insights.ui.transactionlist.state

import budget.ListState

sealed interface ListComponentState {
    object Loading : ListComponentState

    data class Error(
        val onRetry: () -> Unit = {},
    ) : ListComponentState

    data class Loaded(
        val listState: ListState,
        val isFooterLoading: Boolean,
    ) : ListComponentState
}
