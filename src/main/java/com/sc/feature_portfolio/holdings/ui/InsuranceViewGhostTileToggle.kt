/*
 * Callback for the ghost tile that sends the current expanded flag as the insurances section's
 * visibility.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.util.m0_2

internal class InsuranceViewGhostTileToggle(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: m0_2<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Reads isExpendedState on each call rather than keeping a copy.
        holdingsViewModel.setSectionVisible(ProductSection.INSURANCES, isExpendedState.value)
    }
}
