/*
 * Copies the current expanded flag into HoldingsBehavior as the visibility of this section, keyed
 * by section.sectionId.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.AccountSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import androidx.compose.runtime.MutableState

internal class SectionVisibilityAction(
    private val holdingsViewModel: HoldingsBehavior,
    private val section: AccountSection,
    private val isExpendedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Throws NullPointerException when the section has no sectionId.
        holdingsViewModel.updateSectionState(
            section.sectionId!!,
            isExpendedState.value
        )
    }
}
