/*
 * Pins the offers container to the parent's top-start corner. It is Visible only while
 * offersUiState is Loading, Success or Empty; any other state makes it Gone, so it takes no layout
 * space.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility
import holdings.offers.HoldingsOffersState
import holdings.offers.OffersUiState

internal class OffersStateConstraints(private val holdingsOffersState: HoldingsOffersState) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            val targetVisibility = when (holdingsOffersState.offersUiState) {
                is OffersUiState.Loading, is OffersUiState.Success, is OffersUiState.Empty -> Visibility.Visible
                else -> Visibility.Gone
            }
            visibility = targetVisibility
        }
    }
}
