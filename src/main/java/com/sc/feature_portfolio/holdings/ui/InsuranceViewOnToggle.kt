/*
 * Sends the insurances section's visibility to the view model each time this no-argument callback
 * runs.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import androidx.compose.runtime.MutableState

internal class InsuranceViewOnToggle(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The flag is read at call time, so the latest expanded value is sent.
        holdingsViewModel.updateSectionState(ProductSection.INSURANCES, isExpendedState.value)
    }
}
