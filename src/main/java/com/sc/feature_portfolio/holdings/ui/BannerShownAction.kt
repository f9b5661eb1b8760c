/*
 * Callback that tells the held HoldingsBehavior, through onBannerShown, that a banner has been
 * shown, each time it is invoked.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class BannerShownAction(private val holdingsViewModel: HoldingsBehavior) : Function0<Unit> {
    override fun invoke() {
        holdingsViewModel.setBannerVisible(true)
    }
}
