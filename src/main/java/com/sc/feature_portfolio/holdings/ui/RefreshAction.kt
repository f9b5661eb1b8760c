/*
 * Adapts HoldingsBehavior.refreshHoldings to a no-argument Unit callback, so each invoke triggers one
 * refresh on the held behavior.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.holdings.HoldingsBehavior

/**
 * Refresh action — wraps HoldingsBehavior.refreshHoldings for use as Function0.
 */
internal class RefreshAction(private val holdingsViewModel: HoldingsBehavior) : Function0<Unit> {
    override fun invoke() {
        holdingsViewModel.refreshHoldings()
    }
}
