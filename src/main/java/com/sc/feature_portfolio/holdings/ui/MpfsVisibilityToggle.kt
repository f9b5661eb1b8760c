/*
 * A callback that pushes the MPFS section's visibility to HoldingsBehavior, taking the Boolean
 * from isExpendedState each time it runs, so later state changes are picked up.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import androidx.compose.runtime.MutableState

internal class MpfsVisibilityToggle(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        holdingsViewModel.updateSectionState(ProductSection.MPFS, isExpendedState.value)
    }
}
