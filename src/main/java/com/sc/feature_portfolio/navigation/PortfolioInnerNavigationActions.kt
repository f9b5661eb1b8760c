/*
 * Extends the base actions with two portfolio routes: raw link strings go straight to the deep
 * link handler, and loan detail goes through the dispatcher. It is marked deprecated and excluded
 * from coverage.
 */
package com.sc.feature_portfolio.navigation

import android.content.Context
import android.net.Uri
import app.navigation.NavigationDispatcher
import app.shell.DeepLinkHandler
import com.sc.core_utils.NoCoverageGenerated
import portfolio.wealthlending.WealthLendingSummaryDirections

@Deprecated(message = "We will use { @link Navigation } replace this.")
@NoCoverageGenerated
class PortfolioInnerNavigationActions(
    context: Context,
    private val navigator: NavigationDispatcher,
    private val deepLinkHandler: DeepLinkHandler,
) : BasePortfolioInnerNavigationActions(context, navigator) {

    /**
     * The details button of a loan transaction's summary (TransactionDetailBinding). No file names
     * where it leads, so it opens nothing.
     */
    fun openDetails() = Unit

    fun openDeepLink(link: String) {
        deepLinkHandler.handleUriClick(Uri.parse(link))
    }

    /**
     * The page title becomes the argument of the generated direction from the wealth lending
     * summary to loan asset detail.
     */
    fun goToLoanDetail(pageTitle: String) {
        navigator.navigate { controller
            ->
            controller.navigate(
                WealthLendingSummaryDirections.ActionWealthLendingSummaryToLoanAssetDetail(
                    pageTitle
                )
            )
        }
    }
}
