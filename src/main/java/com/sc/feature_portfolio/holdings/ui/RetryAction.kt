/*
 * Retry callback that calls reloadHoldings on the held HoldingsBehavior, the same call ReloadAction makes.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class RetryAction(private val holdingsViewModel: HoldingsBehavior) : Function0<Unit> {
    override fun invoke() {
        holdingsViewModel.reloadHoldings()
    }
}
