/*
 * Copies the shared expanded flag into HoldingsBehavior for one section. It is always stored as
 * the expanded state keyed by sectionId, and also as the visibility keyed by section.sectionId
 * when shouldShowBanner is true. Built without a section (the caller picks only the sectionId),
 * it stores the expanded state alone.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import androidx.compose.runtime.MutableState

internal class SectionExpandAction(
    private val holdingsViewModel: HoldingsBehavior,
    private val section: AccountSection?,
    private val isExpendedState: MutableState<Boolean>,
    private val sectionId: ProductSection
) : Function0<Unit> {
    constructor(
        holdingsViewModel: HoldingsBehavior,
        sectionId: ProductSection,
        isExpendedState: MutableState<Boolean>,
    ) : this(holdingsViewModel, null, isExpendedState, sectionId)

    override fun invoke() {
        // In this branch section.sectionId must be non-null, or the !! throws
        // NullPointerException.
        if (section != null && holdingsViewModel.shouldShowBanner()) {
            holdingsViewModel.updateSectionState(
                section.sectionId!!,
                isExpendedState.value
            )
        }

        holdingsViewModel.updateSectionState(
            sectionId,
            isExpendedState.value
        )
    }
}
