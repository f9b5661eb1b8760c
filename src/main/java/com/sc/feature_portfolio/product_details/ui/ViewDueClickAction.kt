/*
 * Handles the view-due tap as a function object built with a fixed page index and view-due state.
 * It expands the card, sends an analytics event only for credit card items, and hands the rest to
 * a coroutine because refreshAfterViewDue suspends.
 */
package com.sc.feature_portfolio.product_details.ui

import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.casa.product.BalanceLabelled
import app.casa.product.CreditCardProductItem
import app.casa.product.ViewDueState
import unnamed.OperationAnalyticsID

/**
 * The "view due" CTA on the details pages: expands the details card, tracks the CTA with the
 * current reveal state for credit card items, then launches [refreshAfterViewDue].
 */
internal class ViewDueClickAction(
    private val accountDetailsViewModel: BaseAccountDetailsViewModel,
    private val getProductItem: (currentPage: Int) -> BalanceLabelled?,
    private val currentPageIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val refreshDetails: (currentPage: Int) -> Unit,
    private val viewDue: ViewDueState,
) : () -> Unit {
    override fun invoke() {
        accountDetailsViewModel.isExpanded.value = true
        if (getProductItem(currentPageIndex) is CreditCardProductItem) {
            // The label is read before the refresh is launched, so it reflects the reveal state at
            // the moment of the tap, not the flipped one.
            val label =
                if (accountDetailsViewModel.isRevealed.value) an_2.a(14291) else an_2.a(14292)
            accountDetailsViewModel.trackEvent(OperationAnalyticsID.AccountDetailsViewDueCTA.value, label)
        }
        // invoke does not wait for the refresh; it runs in the given scope.
        coroutineScope.launch {
            refreshAfterViewDue(accountDetailsViewModel, refreshDetails, currentPageIndex, viewDue)
        }
    }
}
