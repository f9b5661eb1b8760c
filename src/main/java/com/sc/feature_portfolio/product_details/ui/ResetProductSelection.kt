/*
 * Clears the account-details screens and then selects the product at the given index through the
 * click handler. It also puts the wallet view model back into its ready state.
 */
package com.sc.feature_portfolio.product_details.ui

import app.portfolio.state.ProductClickHandler
import app.wallet.registration.WalletState
import com.google.accompanist.pager.PagerState
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import com.sc.feature_portfolio.ui.account_details.manage.ManageViewModel
import com.sc.feature_portfolio.wallets.ui.AddWalletViewModel

internal suspend fun resetProductSelection(
    index: Int,
    manageViewModel: ManageViewModel,
    tabPagerState: PagerState,
    transactionTabViewModel: TransactionTabViewModel,
    viewModel: BaseAccountDetailsViewModel,
    detailsElementState: ProductClickHandler,
    addWalletViewModel: AddWalletViewModel,

) {
    // Tab paging, clearing transactions and cancelling the timer run only while the manage view
    // model is not loaded. After that, loaded is set to false in every case.
    if (manageViewModel.loaded.not()) {
        if (tabPagerState.currentPage > 0) {
            tabPagerState.scrollToPage(0)
        }
        transactionTabViewModel.clearTransactions()
        viewModel.cancelTimer()
    }
    manageViewModel.loaded = false
    viewModel.resetState()
    // index must be within getProducts(). An out-of-range index throws before the selection and
    // the wallet reset run.
    val tappedProduct = detailsElementState.getProducts()[index]
    detailsElementState.selectionHandler.selectProduct(tappedProduct)
    addWalletViewModel.uiState.value = WalletState.ReadyState
}
