/*
 * Decides what a view-due action does from the details load state: reload the current page if
 * nothing is shown yet, otherwise flip the reveal state.
 */
package com.sc.feature_portfolio.product_details.ui

import app.casa.product.ViewDueState

/**
 * Re-fetches the current page while the details are loading or empty; once content is shown,
 * sets the reveal state to the opposite of [ViewDueState.isShowOutstanding].
 */
internal suspend fun refreshAfterViewDue(
    accountDetailsViewModel: BaseAccountDetailsViewModel,
    refreshDetails: (Int) -> Unit,
    currentPageIndex: Int,
    viewDue: ViewDueState,
) {
    when (accountDetailsViewModel.uiState.value) {
        ProductDetailItem.LoadingState, ProductDetailItem.EmptyState -> refreshDetails(currentPageIndex)
        // Example: showOutstanding true sets isRevealed to false; any other load state leaves
        // everything unchanged.
        ProductDetailItem.ContentState -> accountDetailsViewModel.isRevealed.value = !viewDue.isShowOutstanding.value
        else -> Unit
    }
}
