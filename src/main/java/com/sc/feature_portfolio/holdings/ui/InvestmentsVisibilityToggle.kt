/*
 * When invoked as a plain callback, sets the INVESTMENTS section's visibility on HoldingsBehavior
 * to whatever isExpendedState holds at that moment.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import androidx.compose.runtime.MutableState

internal class InvestmentsVisibilityToggle(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        holdingsViewModel.updateSectionState(ProductSection.INVESTMENTS, isExpendedState.value)
    }
}
