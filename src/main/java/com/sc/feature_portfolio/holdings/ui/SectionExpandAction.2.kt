/*
 * Forwards the stored sectionId and isExpendedState's current value to
 * HoldingsBehavior.setSectionExpanded. Unlike the visibility actions, the section here is chosen
 * by the caller rather than fixed.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.util.MutableState

/**
 * Section expand action — wraps HoldingsBehavior.setSectionExpanded.
 */
internal class SectionExpandAction(
    private val holdingsViewModel: HoldingsBehavior,
    private val sectionId: ProductSection,
    private val isExpendedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        holdingsViewModel.setSectionExpanded(this.sectionId, this.isExpendedState.value)
    }
}
