/*
 * A composable lambda that shows the loan account picker for the fragment's view model and account
 * sheet.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer

internal class AccountSelectionPopupContent(private val fragment: WealthLendingSummaryFragment) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, changed: Int) {
        if ((changed and 0b1011) != 0b0010 || !composer!!.c()) {
            // viewModel and accountSheet are read from the fragment at each invocation, so
            // replacing them takes effect on the next pass. The two trailing ints are passed
            // through unchanged.
            loanAccountPicker(
                model = fragment.viewModel,
                selectAccountSheet = fragment.accountSheet,
                composer,
                0b1000,
                0b0000
            )
        } else {
            composer.j()
        }
    }
}
