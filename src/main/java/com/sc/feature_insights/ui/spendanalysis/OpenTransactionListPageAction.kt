/*
 * Opens the transaction list for one category, passing the period title, the category key and
 * label, the transaction type, the account filter and the placeholder.
 */
package com.sc.feature_insights.ui.spendanalysis

import app.insights.BaseCategoryEntity

internal class OpenTransactionListPageAction(private val viewModel: SpendAnalysisViewModel, private val category: BaseCategoryEntity,
                                             private val transactionType: String) {
    suspend fun invoke() {
        // Title and placeholder are read from the state at call time, so the list follows whatever
        // period is showing when invoked.
        viewModel.navigationActions.goToTransactionListScreen(viewModel.viewModelState.value.title, category.category,
                category.categoryLabel, transactionType, viewModel.accountsFilterState, viewModel.viewModelState.value.placeholder)
    }
}
