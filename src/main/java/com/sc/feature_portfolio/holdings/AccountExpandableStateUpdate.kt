/*
 * Reads the saved expanded flag for each of seven product sections and replaces
 * model.sectionExpanded with a map keyed by section.
 */
package com.sc.feature_portfolio.holdings

import com.sc.core_model.entities.ProductSection
import kotlinx.coroutines.flow.firstOrNull

internal class AccountExpandableStateUpdate(
    private val model : HoldingsBaseViewModel
) {

    suspend fun run() {
        val sections = listOf(
            ProductSection.ACCOUNTS,
            ProductSection.YOUTHACCOUNTS,
            ProductSection.LOANS,
            ProductSection.CARDS,
            ProductSection.MPFS,
            ProductSection.INVESTMENTS,
            ProductSection.INSURANCES
        )

        // Each section's flow is awaited in turn for its first value. A flow that ends without
        // emitting gives false, so every listed section always has an entry.
        model.sectionExpanded = sections.associateWith { sectionId ->
            model.getStateUtil().accountExpandUseCase.getAccountExpanded(
                model.getStateUtil().userSessionProvider.refreshToken,
                sectionId
            ).firstOrNull() ?: false
        }.toMutableMap()
    }
}
