/*
 * Starts a holdings load in the caller's coroutine scope. It launches offer-banner loading and the
 * holdings fetch as two concurrent coroutines, and the callback goes to the fetch.
 */
package com.sc.feature_portfolio.holdings

import com.sc.core_model.entities.PortfolioEntity
import crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HoldingsLoader(
    private val refresh: Boolean,
    private val viewModel: HoldingsBaseViewModel,
    private val callback: (PortfolioEntity) -> Unit
) {
    operator fun CoroutineScope.invoke() {
        val logger = viewModel.logger
        if (refresh) {
            logger.logCustomEvent(StringLookup.get(1737), emptyMap())
        }
        // Demo mode returns before any loading, but the refresh event above has already been
        // logged.
        if (viewModel.featureFlags.isDemoMode) return

        launch {
            viewModel.getHoldingsOfferBanners()
        }
        launch {
            viewModel.getHoldingsFlow(refresh, callback)
        }
    }
}
