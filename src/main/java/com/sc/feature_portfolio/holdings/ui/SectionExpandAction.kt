/*
 * Copies the shared expanded flag into HoldingsBehavior for one section. It is always stored as
 * the expanded state keyed by sectionId, and also as the visibility keyed by section.sectionId
 * when shouldShowBanner is true.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.util.m0_2

internal class SectionExpandAction(
    private val holdingsViewModel: HoldingsBehavior,
    private val section: AccountSection,
    private val isExpendedState: m0_2<Boolean>,
    private val sectionId: ProductSection
) : Function0<Unit> {
    override fun invoke() {
        // In this branch section.sectionId must be non-null, or the !! throws
        // NullPointerException.
        if (holdingsViewModel.shouldShowBanner) {
            holdingsViewModel.setSectionVisible(
                section.sectionId!!,
                isExpendedState.value
            )
        }

        holdingsViewModel.setSectionExpanded(
            sectionId,
            isExpendedState.value
        )
    }
}
