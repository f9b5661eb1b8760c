/*
 * Written (the product detail screen's cards section calls it on a card change): the card the
 * pager settles on becomes the selected product, through resetProductSelection with the tab pager
 * and the tabs' view models.
 */
package com.sc.feature_portfolio.product_details.ui

import app.portfolio.state.ProductClickHandler
import com.sc.core_model.entities.QuickLinkEntity
import com.google.accompanist.pager.PagerState
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import com.sc.feature_portfolio.ui.account_details.manage.ManageViewModel
import com.sc.feature_portfolio.wallets.ui.AddWalletViewModel

internal class SectionContent(
    private val manageViewModel: ManageViewModel,
    private val tabPagerState: PagerState,
    private val transactionTabViewModel: TransactionTabViewModel,
    private val viewModel: BaseAccountDetailsViewModel,
    private val detailsElementState: ProductClickHandler,
    private val addWalletViewModel: AddWalletViewModel
) : suspend (Int) -> Unit {
    override suspend fun invoke(index: Int) {
        resetProductSelection(
            index, manageViewModel, tabPagerState, transactionTabViewModel,
            viewModel, detailsElementState, addWalletViewModel
        )
    }
}

/** Written: a card's quick link (the time deposit's renew pill) goes to the view model's quick link handling. */
internal class RevealToggle(private val viewModel: BaseAccountDetailsViewModel) : (QuickLinkEntity?) -> Unit {
    override fun invoke(quickLink: QuickLinkEntity?) {
        quickLink?.let { viewModel.onQuickLinkClicked(it) }
    }
}
