/*
 * When invoked, tells HoldingsBehavior.updateSectionState whether the MPFS section is visible,
 * using isExpendedState's value read at that moment rather than at construction.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import androidx.compose.runtime.MutableState

internal class MpfsVisibilityAction(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        holdingsViewModel.updateSectionState(ProductSection.MPFS, isExpendedState.value)
    }
}
