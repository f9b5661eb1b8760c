/*
 * Zero-argument callback that asks the held HoldingsBehavior to reload each time it is invoked.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class ReloadAction(private val holdingsViewModel: HoldingsBehavior) : Function0<Unit> {
    override fun invoke() {
        holdingsViewModel.reloadHoldings()
    }
}
