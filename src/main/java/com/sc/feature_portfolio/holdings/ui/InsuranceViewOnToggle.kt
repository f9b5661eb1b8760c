/*
 * Sends the insurances section's visibility to the view model each time this no-argument callback
 * runs.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.util.m0_2

internal class InsuranceViewOnToggle(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: m0_2<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The flag is read at call time, so the latest expanded value is sent.
        holdingsViewModel.setSectionVisible(ProductSection.INSURANCES, isExpendedState.value)
    }
}
