/*
 * Reports the INVESTMENTS section's visibility to HoldingsBehavior.setSectionVisible when invoked,
 * reading isExpendedState at call time; InvestmentSectionContent creates one of these for its
 * ghost tile section.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.util.MutableState

internal class InvestmentsVisibilityAction(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        holdingsViewModel.setSectionVisible(ProductSection.INVESTMENTS, isExpendedState.value)
    }
}
