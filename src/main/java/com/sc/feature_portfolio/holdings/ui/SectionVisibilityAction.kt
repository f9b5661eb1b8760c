/*
 * Copies the current expanded flag into HoldingsBehavior as the visibility of this section, keyed
 * by section.sectionId.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.AccountSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.util.m0_2

internal class SectionVisibilityAction(
    private val holdingsViewModel: HoldingsBehavior,
    private val section: AccountSection,
    private val isExpendedState: m0_2<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Throws NullPointerException when the section has no sectionId.
        holdingsViewModel.setSectionVisible(
            section.sectionId!!,
            isExpendedState.value
        )
    }
}
