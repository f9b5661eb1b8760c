/*
 * Reports the INVESTMENTS section's visibility to HoldingsBehavior.updateSectionState when invoked,
 * reading isExpendedState at call time; InvestmentSectionContent creates one of these for its
 * ghost tile section.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import androidx.compose.runtime.MutableState

internal class InvestmentsVisibilityAction(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        holdingsViewModel.updateSectionState(ProductSection.INVESTMENTS, isExpendedState.value)
    }
}
