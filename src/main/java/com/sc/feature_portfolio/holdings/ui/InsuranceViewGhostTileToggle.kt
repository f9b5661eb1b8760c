/*
 * Callback for the ghost tile that sends the current expanded flag as the insurances section's
 * visibility.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import androidx.compose.runtime.MutableState

internal class InsuranceViewGhostTileToggle(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Reads isExpendedState on each call rather than keeping a copy.
        holdingsViewModel.updateSectionState(ProductSection.INSURANCES, isExpendedState.value)
    }
}
